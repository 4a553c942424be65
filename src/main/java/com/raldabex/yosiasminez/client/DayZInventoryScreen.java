/*
 * Draws a custom inventory screen for DayZInventoryMenu entirely from filled rectangles and text,
 * with no texture. The menu decides the layout. Its mode flags (workbench, furnace, external
 * container or none) pick the left panel and its boxes, and its jacket, vest, pants and backpack
 * flags and Y offsets place the panels in the right column. m_7286_ paints in layers: panels
 * first, then translucent group boxes, then mode extras, then slot frames, then hint icons, and
 * the player figure last. Each later fill covers the earlier ones where they overlap.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.menu.DayZInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class DayZInventoryScreen extends AbstractContainerScreen<DayZInventoryMenu> {
    /**
     * Colours are ARGB ints, with alpha in the high byte. PANEL, PANEL_HEADER, SLOT_BACKGROUND,
     * GROUP_BACKGROUND and ICON are partly transparent; BORDER and SLOT_BORDER are opaque.
     */
    private static final int PANEL = 0xD0181B21;
    private static final int PANEL_HEADER = 0xE06E7076;
    private static final int BORDER = 0xFF090A0C;
    private static final int SLOT_BORDER = 0xFF9A9A9A;
    private static final int SLOT_BACKGROUND = 0xB13C3E44;
    private static final int GROUP_BACKGROUND = 0x66292B31;
    private static final int ICON = 0x77CFCFCF;

    public DayZInventoryScreen(DayZInventoryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 636;
        this.f_97727_ = 460;
        this.f_97728_ = 0;
        this.f_97729_ = 0;
        this.f_97730_ = 0;
        this.f_97731_ = 0;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;

        // The left panel height follows the same mode priority as drawStaticGroupedAreas. For an
        // external container, (size + 5) / 6 is the row count for six columns. Example: size 20
        // gives 4 rows and 34 + 72 = 106, so the floor of 182 applies; size 54 gives 9 rows and
        // 196.
        int leftHeight = 182;
        if (this.f_97732_.isWorkbenchMode()) {
            leftHeight = 122;
        } else if (this.f_97732_.isFurnaceMode()) {
            leftHeight = 132;
        } else if (this.f_97732_.hasExternalContainer()) {
            leftHeight = Math.max(182, 34 + (this.f_97732_.getExternalSize() + 5) / 6 * 18);
        }

        drawPanel(guiGraphics, left, top, 124, leftHeight, this.f_97732_.getLeftPanelTitle().getString());
        drawPanel(guiGraphics, left + 136, top, 208, 182, "ИГРОК");
        drawPanel(guiGraphics, left + 136, top + 192, 208, 86, "РУКИ / КРАФТ");
        // The title shows a fixed 9 followed by the used hotbar count the menu reports.
        drawPanel(guiGraphics, left + 136, top + 288, 208, 52, "ИНВЕНТАРЬ — 9/" + this.f_97732_.getHotbarUsedSlots());
        drawPanel(guiGraphics, left + 356, top, 166, 92, "СНАРЯЖЕНИЕ");

        if (this.f_97732_.hasJacket()) {
            drawPanel(guiGraphics, left + 356, top + this.f_97732_.getJacketPanelY(), 166, 70, "КУРТКА");
        }

        if (this.f_97732_.hasVest()) {
            drawPanel(guiGraphics, left + 356, top + this.f_97732_.getVestPanelY(), 166, 70, "ЖИЛЕТ");
        }

        if (this.f_97732_.hasPants()) {
            drawPanel(guiGraphics, left + 356, top + this.f_97732_.getPantsPanelY(), 166, 70, "ШТАНЫ");
        }

        if (this.f_97732_.hasEquippedBackpack()) {
            // (count + 8) / 9 rounds up to whole rows of nine. Example: 14 slots give 2 rows, so
            // the panel is 34 + 36 = 70 tall.
            int backpackRows = (this.f_97732_.getEquippedBackpackSlotCount() + 8) / 9;
            int backpackPanelHeight = 34 + backpackRows * 18;
            drawPanel(
                    guiGraphics,
                    left + 356,
                    top + this.f_97732_.getBackpackPanelY(),
                    166,
                    backpackPanelHeight,
                    "РЮКЗАК — " + this.f_97732_.getEquippedBackpackSlotCount() + "/" + this.f_97732_.getBackpackUsedSlots()
            );
        }

        // Group boxes must come after the panels so they tint over the panel bodies, and before
        // the slot loop so the slot frames stay on top of them.
        drawStaticGroupedAreas(guiGraphics, left, top);
        drawDynamicGroupedAreas(guiGraphics, left, top);

        if (this.f_97732_.isWorkbenchMode()) {
            guiGraphics.m_280056_(this.f_96547_, "→", left + 70, top + 61, 0xFFFFFFFF, false);
        }

        if (this.f_97732_.isFurnaceMode()) {
            drawFurnaceProgress(guiGraphics, left, top);
        }

        // Only slots that pass m_6659_ get a frame. Slot coordinates are relative to the screen
        // origin, so left and top are added to them.
        for (Slot slot : this.f_97732_.f_38839_) {
            if (slot.m_6659_()) {
                drawSlot(guiGraphics, left + slot.f_40220_, top + slot.f_40221_);
            }
        }

        drawEquipmentHints(guiGraphics, left, top);
        drawHandsHints(guiGraphics, left, top);

        // The figure is skipped while the client or its player is null. Its gaze offsets are
        // measured from the mouse to the point (240, 86), not to the drawing anchor at (240, 162).
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            InventoryScreen.m_274545_(
                    guiGraphics,
                    left + 240,
                    top + 162,
                    48,
                    left + 240 - (float) mouseX,
                    top + 86 - (float) mouseY,
                    this.f_96541_.f_91074_
            );
        }
    }

    /**
     * The left-side box follows the same if/else order as the height logic in m_7286_, so the box
     * and the panel always agree on the mode. The four boxes after the chain are fixed: the hands
     * column, the craft area, the hotbar strip and the equipment grid behind the ten icons.
     */
    private void drawStaticGroupedAreas(GuiGraphics guiGraphics, int left, int top) {
        if (this.f_97732_.isWorkbenchMode()) {
            drawGroupBox(guiGraphics, left + 14, top + 34, 58, 58);
            drawGroupBox(guiGraphics, left + 84, top + 52, 22, 22);
        } else if (this.f_97732_.isFurnaceMode()) {
            drawGroupBox(guiGraphics, left + 20, top + 34, 22, 70);
            drawGroupBox(guiGraphics, left + 78, top + 55, 22, 22);
        } else if (this.f_97732_.hasExternalContainer()) {
            // For an external container the box height is the row count times 18 plus 8 padding.
            // Example: size 20 gives 4 rows and an 80-pixel box.
            int rows = (this.f_97732_.getExternalSize() + 5) / 6;
            drawGroupBox(guiGraphics, left + 6, top + 26, 112, rows * 18 + 8);
        } else {
            drawGroupBox(guiGraphics, left + 24, top + 28, 58, 112);
        }

        drawGroupBox(guiGraphics, left + 154, top + 218, 24, 44);
        drawGroupBox(guiGraphics, left + 228, top + 218, 78, 44);
        drawGroupBox(guiGraphics, left + 157, top + 312, 166, 22);
        drawGroupBox(guiGraphics, left + 369, top + 28, 140, 44);
    }

    /**
     * Each box begins 28 pixels below the Y offset the menu gives, and is 40 tall inside a 70-tall
     * panel, so it stops 2 pixels above the panel bottom. The backpack box begins at +24 and is
     * rows*18 + 8 tall. Its panel is 34 + rows*18 tall, so the same 2-pixel gap is left.
     */
    private void drawDynamicGroupedAreas(GuiGraphics guiGraphics, int left, int top) {
        if (this.f_97732_.hasJacket()) {
            drawGroupBox(guiGraphics, left + 361, top + this.f_97732_.getJacketPanelY() + 28, 156, 40);
        }

        if (this.f_97732_.hasVest()) {
            drawGroupBox(guiGraphics, left + 361, top + this.f_97732_.getVestPanelY() + 28, 156, 40);
        }

        if (this.f_97732_.hasPants()) {
            drawGroupBox(guiGraphics, left + 361, top + this.f_97732_.getPantsPanelY() + 28, 156, 40);
        }

        if (this.f_97732_.hasEquippedBackpack()) {
            int backpackRows = (this.f_97732_.getEquippedBackpackSlotCount() + 8) / 9;
            drawGroupBox(guiGraphics, left + 357, top + this.f_97732_.getBackpackPanelY() + 24, 164, backpackRows * 18 + 8);
        }
    }

    private void drawFurnaceProgress(GuiGraphics guiGraphics, int left, int top) {
        // The burn bar is 6 pixels wide and grows upward from y 76, at most 14 pixels. Example: a
        // burn value of 7 fills rows 69 to 76. When the value is 0 nothing is drawn.
        int burn = this.f_97732_.getFurnaceBurnProgress(14);
        if (burn > 0) {
            guiGraphics.m_280509_(left + 28, top + 76 - burn, left + 34, top + 76, 0xFFFFA62B);
        }

        // The cook bar grows rightward from x 48 by the returned width, at most 24 pixels, in a
        // 5-pixel band under the arrow.
        int cook = this.f_97732_.getFurnaceCookProgress(24);
        guiGraphics.m_280509_(left + 48, top + 63, left + 48 + cook, top + 68, 0xFFFFFFFF);
        guiGraphics.m_280056_(this.f_96547_, "→", left + 52, top + 55, 0xFFFFFFFF, false);
    }

    private void drawGroupBox(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x, y, x + width, y + height, GROUP_BACKGROUND);
    }

    /**
     * The ten icons form two rows of five on an 18-pixel pitch, the same spacing as slots. Each
     * one is drawn inside its own 16-pixel cell.
     */
    private void drawEquipmentHints(GuiGraphics guiGraphics, int left, int top) {
        drawHeadIcon(guiGraphics, left + 374, top + 34);
        drawFaceIcon(guiGraphics, left + 392, top + 34);
        drawBodyIcon(guiGraphics, left + 410, top + 34);
        drawVestIcon(guiGraphics, left + 428, top + 34);
        drawBackpackIcon(guiGraphics, left + 446, top + 34);

        drawBeltIcon(guiGraphics, left + 374, top + 52);
        drawLegsIcon(guiGraphics, left + 392, top + 52);
        drawBootsIcon(guiGraphics, left + 410, top + 52);
        drawLongWeaponIcon(guiGraphics, left + 428, top + 52);
        drawShortWeaponIcon(guiGraphics, left + 446, top + 52);
    }

    /**
     * The two letters are centred on the hands column in white at alpha 0x99, 20 pixels apart, one
     * for each hand slot.
     */
    private void drawHandsHints(GuiGraphics guiGraphics, int left, int top) {
        guiGraphics.m_280137_(this.f_96547_, "П", left + 166, top + 226, 0x99FFFFFF);
        guiGraphics.m_280137_(this.f_96547_, "Л", left + 166, top + 246, 0x99FFFFFF);
    }

    /**
     * The first fill is the whole panel in BORDER colour. The body fill is inset by 2, which
     * leaves a 2-pixel frame. The header band covers y + 2 to y + 22, and the title is centred
     * horizontally at y + 8.
     */
    private void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height, String title) {
        guiGraphics.m_280509_(x, y, x + width, y + height, BORDER);
        guiGraphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, PANEL);
        guiGraphics.m_280509_(x + 2, y + 2, x + width - 2, y + 22, PANEL_HEADER);
        guiGraphics.m_280137_(this.f_96547_, title, x + width / 2, y + 8, 0xFFFFFFFF);
    }

    /**
     * The x and y are the 16x16 item area. The border fill reaches one pixel past it on each side,
     * and the background fill then covers the inside, so only a 1-pixel outline stays visible.
     */
    private void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 17, y + 17, SLOT_BORDER);
        guiGraphics.m_280509_(x, y, x + 16, y + 16, SLOT_BACKGROUND);
    }

    /**
     * The three icon helpers draw in ICON colour relative to an origin: one pixel, a horizontal
     * run, or a vertical run of the given length.
     */
    private void iconPixel(GuiGraphics guiGraphics, int originX, int originY, int x, int y) {
        guiGraphics.m_280509_(originX + x, originY + y, originX + x + 1, originY + y + 1, ICON);
    }

    private void iconLineH(GuiGraphics guiGraphics, int originX, int originY, int x, int y, int length) {
        guiGraphics.m_280509_(originX + x, originY + y, originX + x + length, originY + y + 1, ICON);
    }

    private void iconLineV(GuiGraphics guiGraphics, int originX, int originY, int x, int y, int length) {
        guiGraphics.m_280509_(originX + x, originY + y, originX + x + 1, originY + y + length, ICON);
    }

    private void drawHeadIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 3, 4, 10);
        iconLineV(guiGraphics, left, top, 3, 4, 5);
        iconLineV(guiGraphics, left, top, 12, 4, 5);
        iconLineH(guiGraphics, left, top, 5, 9, 6);
    }

    private void drawFaceIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 3, 6, 4);
        iconLineH(guiGraphics, left, top, 9, 6, 4);
        iconLineH(guiGraphics, left, top, 7, 7, 2);
    }

    private void drawBodyIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 4, 3, 8);
        iconLineV(guiGraphics, left, top, 4, 3, 9);
        iconLineV(guiGraphics, left, top, 11, 3, 9);
        iconLineH(guiGraphics, left, top, 6, 12, 4);
    }

    private void drawVestIcon(GuiGraphics guiGraphics, int left, int top) {
        // The vest is the body outline with one added vertical line down the middle at x 7.
        drawBodyIcon(guiGraphics, left, top);
        iconLineV(guiGraphics, left, top, 7, 5, 5);
    }

    private void drawBackpackIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 5, 3, 6);
        iconLineV(guiGraphics, left, top, 4, 5, 8);
        iconLineV(guiGraphics, left, top, 11, 5, 8);
        iconLineH(guiGraphics, left, top, 5, 13, 6);
    }

    private void drawBeltIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 3, 8, 10);
        iconLineV(guiGraphics, left, top, 7, 7, 3);
        iconLineV(guiGraphics, left, top, 8, 7, 3);
    }

    private void drawLegsIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineV(guiGraphics, left, top, 5, 3, 10);
        iconLineV(guiGraphics, left, top, 10, 3, 10);
        iconLineH(guiGraphics, left, top, 5, 3, 6);
    }

    private void drawBootsIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineV(guiGraphics, left, top, 4, 4, 6);
        iconLineV(guiGraphics, left, top, 10, 4, 6);
        iconLineH(guiGraphics, left, top, 4, 10, 4);
        iconLineH(guiGraphics, left, top, 10, 10, 4);
    }

    private void drawLongWeaponIcon(GuiGraphics guiGraphics, int left, int top) {
        // The loop steps one pixel right and one pixel up at a time, from (3, 11) at i = 0 to (11,
        // 3) at i = 8, which makes a rising diagonal.
        for (int i = 0; i < 9; i++) {
            iconPixel(guiGraphics, left, top, 3 + i, 11 - i);
        }
        iconLineH(guiGraphics, left, top, 8, 8, 4);
    }

    private void drawShortWeaponIcon(GuiGraphics guiGraphics, int left, int top) {
        iconLineH(guiGraphics, left, top, 4, 7, 7);
        iconLineV(guiGraphics, left, top, 8, 7, 4);
        iconLineH(guiGraphics, left, top, 8, 10, 3);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
