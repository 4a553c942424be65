package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.menu.BackpackMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Draws flat rectangles instead of a texture. Panel height and slot cards follow the menu's own
 * slot positions.
 */
public class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {

    // Тёмно-серая тема (ARGB)
    private static final int PANEL_COLOR = 0xFF252525;
    private static final int PANEL_BORDER = 0xFF777777;
    private static final int SLOT_OUTER    = 0xFF111111;
    private static final int SLOT_INNER    = 0xFF8B8B8B;
    private static final int SLOT_BACKGROUND = 0xFF373737;

    public BackpackScreen(BackpackMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;                           // стандартная ширина
        // Player inventory top + 58 (three rows plus the gap to the hotbar) + 18 for the hotbar +
        // 14 padding. For example, a Y of 140 gives a height of 230.
        this.f_97727_ = menu.getPlayerInventoryY() + 58 + 18 + 14; // инвентарь игрока + хотбар + отступ
        this.f_97731_ = menu.getPlayerInventoryY() - 12; // подпись инвентаря на 12px выше его слотов
    }

    @Override
    public void m_88315_(GuiGraphics g, int x, int y, float ptt) {
        // Dimming first, so the panel paints over it. Tooltips come last, so they sit above
        // everything.
        this.m_280273_(g); // затемнённый задний фон за меню
        super.m_88315_(g, x, y, ptt);
        this.m_280072_(g, x, y);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float ptt, int mx, int my) {
        // Основная панель (чуть светлее по краям)
        int left = this.f_97735_;
        int top  = this.f_97736_;

        // Внешний бордер панели
        g.m_280509_(left, top, left + this.f_97726_, top + this.f_97727_, PANEL_BORDER);
        // Внутренняя заливка панели
        g.m_280509_(left + 1, top + 1, left + this.f_97726_ - 1, top + this.f_97727_ - 1, PANEL_COLOR);

        // Рисуем «карточки» под всеми слотами меню
        for (var s : this.f_97732_.f_38839_) {
            drawSlotBackground(g, left + s.f_40220_, top + s.f_40221_);
        }
    }

    private void drawSlotBackground(GuiGraphics g, int x, int y) {
        int s = 16; // размер слота
        // внешняя граница
        g.m_280509_(x - 1, y - 1, x + s + 1, y + s + 1, SLOT_OUTER);
        // основная заливка
        g.m_280509_(x, y, x + s, y + s, SLOT_INNER);
        // внутреннее затенение для объёмности
        g.m_280509_(x + 1, y + 1, x + s, y + s, SLOT_BACKGROUND);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        // Both labels are drawn white without a shadow to stand out on the dark panel.
        g.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xFFFFFF, false);
        g.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0xFFFFFF, false);
    }
}
