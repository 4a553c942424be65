/*
 * Builds a single container menu that pairs a left panel with the player's worn gear, clothing
 * pockets, backpack contents, a 2x2 crafting grid and the hotbar. The left panel's 54 slots show
 * either nearby dropped items, a storage container, a 3x3 workbench grid, or a furnace, chosen by
 * mode when the menu is built. Every section is added in a fixed order so the public index
 * constants address its slots, with DisabledSlot placeholders padding any unused left slots.
 * Pocket and backpack slots are added several times over the same storage, and panel-order methods
 * decide which copy is active from what the player wears. Shift-click routing, crafting results
 * and ground pickup all work against those fixed index ranges.
 */
package com.raldabex.yosiasminez.menu;

import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.PlateCarrierItem;
import com.raldabex.yosiasminez.item.PocketArmorItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class DayZInventoryMenu extends AbstractContainerMenu {
    /**
     * Mode codes read from the opening packet and used to pick the left panel's contents, validity
     * check and shift-click targets.
     */
    public static final int MODE_VICINITY = 0;
    public static final int MODE_STORAGE = 1;
    public static final int MODE_WORKBENCH = 2;
    public static final int MODE_FURNACE = 3;
    /**
     * Pickup reach in blocks, both for finding nearby items and for checking each take from the
     * ground.
     */
    public static final double VICINITY_RADIUS = 2.0D;
    public static final int VICINITY_SLOT_COUNT = 18;
    /**
     * The left panel always takes menu slots 0 to 53; slots a mode does not use are filled with
     * DisabledSlot so later indices stay fixed.
     */
    public static final int LEFT_SLOT_COUNT = 54;
    public static final int MAX_BACKPACK_SLOTS = 27;
    public static final int HOTBAR_SLOT_COUNT = 9;
    public static final int LEFT_START = 0;
    /**
     * Menu slot indices 54 to 63 follow the add order in addEquipmentSlots, and 64 and 65 are the
     * main-hand and offhand slots from addHandSlots.
     */
    public static final int HEAD_INDEX = 54;
    public static final int FACE_INDEX = 55;
    public static final int BODY_INDEX = 56;
    public static final int VEST_INDEX = 57;
    public static final int BACKPACK_EQUIPMENT_INDEX = 58;
    public static final int BELT_INDEX = 59;
    public static final int LEGS_INDEX = 60;
    public static final int FEET_INDEX = 61;
    public static final int WEAPON_PRIMARY_INDEX = 62;
    public static final int WEAPON_SECONDARY_INDEX = 63;
    public static final int MAIN_HAND_INDEX = 64;
    public static final int OFFHAND_INDEX = 65;
    /**
     * Menu slots 66 to 99 hold the clothing pockets: 6 jacket slots, 2 copies of the 8 vest slots
     * and 3 copies of the 4 pants slots, which is 6 + 16 + 12 = 34.
     */
    public static final int CLOTHING_POCKET_START = 66;
    public static final int CLOTHING_POCKET_DISPLAY_SLOT_COUNT = 34;
    /**
     * Four copies of the 27 backpack slots, one per possible panel position, giving 108 menu
     * slots.
     */
    public static final int BACKPACK_DISPLAY_SLOT_COUNT = MAX_BACKPACK_SLOTS * 4;
    /**
     * Derived in sequence: backpack contents start at 66 + 34 = 100, crafting at 100 + 108 = 208,
     * the crafting result at 212 and the hotbar at 213, ending before 222.
     */
    public static final int BACKPACK_CONTENT_START = CLOTHING_POCKET_START + CLOTHING_POCKET_DISPLAY_SLOT_COUNT;
    public static final int CRAFT_START = BACKPACK_CONTENT_START + BACKPACK_DISPLAY_SLOT_COUNT;
    public static final int CRAFT_RESULT_INDEX = CRAFT_START + 4;
    public static final int HOTBAR_START = CRAFT_RESULT_INDEX + 1;
    /**
     * These starts are player inventory indices, not menu indices: jacket pockets use inventory 9
     * to 14, pants 15 to 18 and vest 19 to 26.
     */
    public static final int JACKET_POCKET_START = 9;
    public static final int JACKET_POCKET_COUNT = 6;
    public static final int PANTS_POCKET_START = 15;
    public static final int PANTS_POCKET_COUNT = 4;
    public static final int VEST_POCKET_START = 19;
    public static final int VEST_POCKET_COUNT = 8;
    /**
     * Player inventory indices used to store the vest, backpack, both weapons, face gear and belt;
     * the vanilla armor indices 36 to 39 and offhand 40 are used as they are.
     */
    private static final int VEST_INVENTORY_INDEX = 27;
    private static final int BACKPACK_INVENTORY_INDEX = 28;
    private static final int WEAPON_PRIMARY_INVENTORY_INDEX = 29;
    private static final int WEAPON_SECONDARY_INVENTORY_INDEX = 30;
    private static final int FACE_INVENTORY_INDEX = 31;
    private static final int BELT_INVENTORY_INDEX = 32;
    /**
     * The order here fixes the data slot indices: 0 is burn time, 1 its total, 2 cook time and 3
     * its total, as read by the furnace progress methods.
     */
    private static final String[] FURNACE_KEYS = {"BurnTime", "BurnTimeTotal", "CookTime", "CookTimeTotal"};

    private final Player player;
    private final Inventory playerInventory;
    private final int mode;
    private final Container externalContainer;
    private final int externalSize;
    private final BlockPos externalPos;
    private final Component externalTitle;
    private final CraftingContainer personalCraftSlots;
    private final ResultContainer personalResultSlots = new ResultContainer();
    private final CraftingContainer workbenchCraftSlots;
    private final ResultContainer workbenchResultSlots = new ResultContainer();
    /**
     * One single-slot container and one ground entity per vicinity slot, sharing the same index so
     * a take can find the entity its copy came from.
     */
    private final SimpleContainer[] vicinityContainers = new SimpleContainer[VICINITY_SLOT_COUNT];
    private final ItemEntity[] vicinityEntities = new ItemEntity[VICINITY_SLOT_COUNT];
    /**
     * Reads and writes the backpack stored at inventory index 28, whichever stack is there at the
     * moment of each call.
     */
    private final DynamicBackpackHandler backpackHandler;
    /**
     * The furnace's values named by FURNACE_KEYS, sent as data slots. The server menu reads them
     * from the furnace; the client menu holds what was sent.
     */
    private final SimpleContainerData furnaceData = new SimpleContainerData(FURNACE_KEYS.length) {
        @Override
        public int m_6413_(int index) {
            if (DayZInventoryMenu.this.externalContainer instanceof AbstractFurnaceBlockEntity furnace) {
                return furnace.m_187482_().m_128448_(FURNACE_KEYS[index]);
            }
            // On the client the external container is a plain SimpleContainer, so this returns the
            // value received from the server.
            return super.m_6413_(index);
        }
    };

    /**
     * Client-side constructor: the opening packet is decoded first and then turned into the full
     * constructor's arguments.
     */
    public DayZInventoryMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, readOpenData(buffer));
    }

    private DayZInventoryMenu(int containerId, Inventory inventory, OpenData data) {
        // Storage and furnace modes get a local container of at least one slot to mirror the
        // server's contents; vicinity and workbench get none.
        this(containerId, inventory,
                data.mode() == MODE_STORAGE || data.mode() == MODE_FURNACE ? new SimpleContainer(Math.max(1, data.size())) : null,
                data.mode(), data.size(), data.pos(), data.title());
    }

    /**
     * Opens the menu in vicinity mode with no external container and the zero position.
     */
    public DayZInventoryMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, null, MODE_VICINITY, 0, BlockPos.f_121853_, Component.m_237113_("РЯДОМ"));
    }

    /**
     * Storage mode, with the size taken from the container itself; the container must not be null
     * here.
     */
    public DayZInventoryMenu(int containerId, Inventory inventory, Container externalContainer, BlockPos externalPos, Component externalTitle) {
        this(containerId, inventory, externalContainer, MODE_STORAGE, externalContainer.m_6643_(), externalPos, externalTitle);
    }

    /**
     * Any mode; a null container gives a size of 0, which workbench and vicinity modes rely on.
     */
    public DayZInventoryMenu(int containerId, Inventory inventory, Container externalContainer, BlockPos externalPos, Component externalTitle, int mode) {
        this(containerId, inventory, externalContainer, mode, externalContainer == null ? 0 : externalContainer.m_6643_(), externalPos, externalTitle);
    }

    private DayZInventoryMenu(int containerId, Inventory inventory, Container externalContainer, int mode,
                              int externalSize, BlockPos externalPos, Component externalTitle) {
        // The full constructor that all others reach; it fixes the fields and then adds every slot
        // section in the order the index constants expect.
        super(ModMenus.DAYZ_INVENTORY.get(), containerId);
        this.player = inventory.f_35978_;
        this.playerInventory = inventory;
        this.mode = mode;
        this.externalContainer = externalContainer;
        // Clamped to 0..54 so the left panel never needs more slots than it has; a size of 100
        // becomes 54 and -3 becomes 0.
        this.externalSize = Math.min(Math.max(externalSize, 0), LEFT_SLOT_COUNT);
        this.externalPos = externalPos == null ? BlockPos.f_121853_ : externalPos;
        this.externalTitle = externalTitle == null ? Component.m_237113_("ХРАНИЛИЩЕ") : externalTitle;
        this.personalCraftSlots = new TransientCraftingContainer(this, 2, 2);
        this.workbenchCraftSlots = new TransientCraftingContainer(this, 3, 3);
        this.backpackHandler = new DynamicBackpackHandler(inventory);

        // Removes the persistent keys RaldabexLinkedHotbar0 through RaldabexLinkedHotbar8 each time the
        // menu is built.
        clearOldLinkedHotbarData();
        // The order of these calls sets every menu slot index; moving one breaks the constants
        // above and the shift-click ranges in the quick-move method.
        addLeftSlots();
        addEquipmentSlots(inventory);
        addHandSlots(inventory);
        addClothingPocketSlots(inventory);
        addBackpackContentSlots();
        addPersonalCraftingSlots();
        addHotbarInventorySlots(inventory);
        // Registers the four furnace values so they are sent to the client with the menu.
        this.m_38884_(this.furnaceData);

        // The container is told it was opened on the server only, which is paired with the
        // matching call in the close handler.
        if ((mode == MODE_STORAGE || mode == MODE_FURNACE) && externalContainer != null && !this.player.m_9236_().f_46443_) {
            externalContainer.m_5856_(this.player);
        }
    }

    /**
     * The decoded opening packet: mode, container size, block position and title.
     */
    private record OpenData(int mode, int size, BlockPos pos, Component title) {}

    /**
     * Vicinity packets carry only the mode; every other mode is followed by a size, a block
     * position and a title, read in that order.
     */
    private static OpenData readOpenData(FriendlyByteBuf buffer) {
        int mode = buffer.m_130242_();
        if (mode == MODE_VICINITY) {
            return new OpenData(MODE_VICINITY, 0, BlockPos.f_121853_, Component.m_237113_("РЯДОМ"));
        }
        int size = buffer.m_130242_();
        BlockPos pos = buffer.m_130135_();
        Component title = buffer.m_130238_();
        return new OpenData(mode, size, pos, title);
    }

    private void clearOldLinkedHotbarData() {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; i++) {
            this.player.getPersistentData().m_128473_("RaldabexLinkedHotbar" + i);
        }
    }

    /**
     * Any mode value other than storage, workbench or furnace falls back to the vicinity panel.
     */
    private void addLeftSlots() {
        if (this.mode == MODE_STORAGE) {
            addExternalSlots();
        } else if (this.mode == MODE_WORKBENCH) {
            addWorkbenchSlots();
        } else if (this.mode == MODE_FURNACE) {
            addFurnaceSlots();
        } else {
            addVicinitySlots();
        }
    }

    /**
     * Lays out up to 54 container slots in a 6-column grid and disables the rest.
     */
    private void addExternalSlots() {
        // With no container, a blank one of at least one slot stands in so the slots still have
        // something to point at.
        Container container = this.externalContainer != null
                ? this.externalContainer
                : new SimpleContainer(Math.max(1, this.externalSize));

        for (int index = 0; index < LEFT_SLOT_COUNT; index++) {
            if (index >= this.externalSize) {
                this.m_38897_(new DisabledSlot());
                continue;
            }
            // Six columns of 18 pixels: index 13 gives column 1 and row 2, placed at x 26, y 66.
            int column = index % 6;
            int row = index / 6;
            final int slot = index;
            // Placement is decided by the container's own check for that slot index, so furnaces,
            // chests and custom containers keep their own rules.
            this.m_38897_(new Slot(container, index, 8 + column * 18, 30 + row * 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return container.m_7013_(slot, stack);
                }
            });
        }
    }

    /**
     * Menu slots 0 to 8 are the 3x3 grid, 9 is the result and 10 to 53 are disabled.
     */
    private void addWorkbenchSlots() {
        for (int index = 0; index < 9; index++) {
            int column = index % 3;
            int row = index / 3;
            this.m_38897_(new Slot(this.workbenchCraftSlots, index, 18 + column * 18, 38 + row * 18));
        }
        // The result slot crafts out of the workbench grid on take; the grid's contents are
        // returned to the player when the menu closes.
        this.m_38897_(new ResultSlot(this.player, this.workbenchCraftSlots, this.workbenchResultSlots, 0, 88, 56));
        for (int index = 9 + 1; index < LEFT_SLOT_COUNT; index++) {
            this.m_38897_(new DisabledSlot());
        }
    }

    /** 3-слотный контейнер печи: [0]=вход (слева вверху), [1]=топливо (слева
     *  внизу), [2]=результат (справа по центру). */
    private void addFurnaceSlots() {
        Container container = this.externalContainer != null
                ? this.externalContainer
                : new SimpleContainer(3);

        this.m_38897_(new Slot(container, 0, 24, 38));
        // The fuel slot accepts anything with a positive furnace burn time, plus one specific item
        // it names.
        this.m_38897_(new Slot(container, 1, 24, 82) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0
                        || stack.m_150930_(Items.f_42446_);
            }
        });
        // Container index 2 is the output slot.
        this.m_38897_(new FurnaceResultSlot(this.player, container, 2, 82, 59));

        for (int index = 3; index < LEFT_SLOT_COUNT; index++) {
            this.m_38897_(new DisabledSlot());
        }
    }

    /**
     * Fills the first 18 left slots with copies of the nearest ground items, in 6 rows of 3, and
     * disables slots 18 to 53.
     */
    private void addVicinitySlots() {
        List<ItemEntity> entities = getNearbyItems();
        for (int index = 0; index < LEFT_SLOT_COUNT; index++) {
            if (index >= VICINITY_SLOT_COUNT) {
                this.m_38897_(new DisabledSlot());
                continue;
            }

            // Each vicinity slot gets its own one-slot container, so an item moved in one slot
            // does not touch the others.
            SimpleContainer container = new SimpleContainer(1);
            this.vicinityContainers[index] = container;
            ItemEntity entity = index < entities.size() ? entities.get(index) : null;
            this.vicinityEntities[index] = entity;
            // The slot shows a copy; the ground entity is changed only when a take goes through
            // the slot's take handler.
            if (entity != null && entity.m_6084_()) {
                container.m_6836_(0, entity.m_32055_().m_41777_());
            }

            int column = index % 3;
            int row = index / 3;
            this.m_38897_(new VicinitySlot(container, 0, 28 + column * 18, 32 + row * 18, index));
        }
    }

    /**
     * Lists live, non-empty item entities within reach, nearest first.
     */
    private List<ItemEntity> getNearbyItems() {
        // The client gets no entities, so its vicinity slots start empty and are filled by the
        // server's slot sync.
        if (!(this.player instanceof ServerPlayer)) {
            return List.of();
        }

        // The box is inflated by the radius, then each entity is checked by true distance, which
        // cuts off the box's corners.
        AABB box = this.player.m_20191_().m_82400_(VICINITY_RADIUS);
        List<ItemEntity> items = new ArrayList<>(this.player.m_9236_().m_6443_(
                ItemEntity.class,
                box,
                entity -> entity.m_6084_()
                        && !entity.m_32055_().m_41619_()
                        && this.player.m_20270_(entity) <= VICINITY_RADIUS
        ));
        // Sorted by squared distance; this matches the order of true distance, so the nearest item
        // lands in slot 0.
        items.sort(Comparator.comparingDouble(this.player::m_20280_));
        return items;
    }

    /**
     * Adds menu slots 54 to 63 in two rows of five: head, face, body, vest, backpack, then belt,
     * legs, feet, primary weapon and secondary weapon.
     */
    private void addEquipmentSlots(Inventory inventory) {
        this.m_38897_(armorSlot(inventory, 39, 374, 34, EquipmentSlot.HEAD));
        this.m_38897_(faceSlot(inventory, 392, 34));
        this.m_38897_(clothingArmorSlot(inventory, 38, 410, 34, EquipmentSlot.CHEST, JACKET_POCKET_START, JACKET_POCKET_COUNT));
        this.m_38897_(vestSlot(inventory, 428, 34));
        this.m_38897_(backpackSlot(inventory, 446, 34));

        this.m_38897_(singleItemSlot(inventory, BELT_INVENTORY_INDEX, 374, 52));
        this.m_38897_(clothingArmorSlot(inventory, 37, 392, 52, EquipmentSlot.LEGS, PANTS_POCKET_START, PANTS_POCKET_COUNT));
        this.m_38897_(armorSlot(inventory, 36, 410, 52, EquipmentSlot.FEET));
        this.m_38897_(singleItemSlot(inventory, WEAPON_PRIMARY_INVENTORY_INDEX, 428, 52));
        this.m_38897_(singleItemSlot(inventory, WEAPON_SECONDARY_INVENTORY_INDEX, 446, 52));
    }

    /**
     * Menu slots 64 and 65; inventory index 40 is the offhand, and both hand slots hold a single
     * item.
     */
    private void addHandSlots(Inventory inventory) {
        // Main-hand slot follows the currently selected vanilla hotbar slot.
        this.m_38897_(new Slot(inventory, inventory.f_35977_, 158, 222) {
            @Override
            public int m_6641_() {
                return 1;
            }
        });
        this.m_38897_(new Slot(inventory, 40, 158, 242) {
            @Override
            public int m_6641_() {
                return 1;
            }
        });
    }

    /**
     * Holds one vanilla armor piece whose equipment slot matches the one given.
     */
    private Slot armorSlot(Inventory inventory, int inventoryIndex, int x, int y, EquipmentSlot equipmentSlot) {
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == equipmentSlot;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Accepts empty stacks and non-armor items; an armor item is accepted only when its equipment
     * slot matches.
     */
    private Slot armorOrSingleSlot(Inventory inventory, int inventoryIndex, int x, int y, EquipmentSlot equipmentSlot) {
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                if (stack.m_41619_()) {
                    return true;
                }
                if (stack.m_41720_() instanceof ArmorItem armor) {
                    return armor.m_40402_() == equipmentSlot;
                }
                return true;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Holds any single item, with no filter.
     */
    private Slot singleItemSlot(Inventory inventory, int inventoryIndex, int x, int y) {
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Inventory index 31; accepts only FaceGearItem stacks, one at a time.
     */
    private Slot faceSlot(Inventory inventory, int x, int y) {
        return new Slot(inventory, FACE_INVENTORY_INDEX, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof FaceGearItem;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Inventory index 28, the backpack whose contents the backpack panels show.
     */
    private Slot backpackSlot(Inventory inventory, int x, int y) {
        return new Slot(inventory, BACKPACK_INVENTORY_INDEX, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof BackpackItem;
            }

            @Override
            public boolean m_8010_(Player player) {
                return true;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                // If the backpack placed here is the one currently open on the left, the player's
                // menu is closed on the server.
                if (!DayZInventoryMenu.this.player.m_9236_().f_46443_ && DayZInventoryMenu.this.player instanceof ServerPlayer serverPlayer) {
                    if (DayZInventoryMenu.this.externalContainer instanceof BackpackItemContainer openedBackpack
                            && openedBackpack.matchesBackpack(stack)) {
                        serverPlayer.m_20194_().execute(serverPlayer::m_6915_);
                    }
                }
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * A jacket or pants slot that accepts only PocketArmorItem for the given equipment slot.
     */
    private Slot clothingArmorSlot(Inventory inventory, int inventoryIndex, int x, int y,
                                   EquipmentSlot equipmentSlot, int pocketStart, int pocketCount) {
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof PocketArmorItem armor && armor.m_40402_() == equipmentSlot;
            }

            // It can be taken off only when its pockets in the player inventory are empty;
            // otherwise the pocket count would drop to 0 and hide those slots with items still in
            // them.
            @Override
            public boolean m_8010_(Player player) {
                return areInventorySlotsEmpty(pocketStart, pocketCount);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Inventory index 27; accepts only PlateCarrierItem and, like the clothing slots, comes off
     * only when its eight pocket slots are empty.
     */
    private Slot vestSlot(Inventory inventory, int x, int y) {
        return new Slot(inventory, VEST_INVENTORY_INDEX, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof PlateCarrierItem;
            }

            @Override
            public boolean m_8010_(Player player) {
                return areInventorySlotsEmpty(VEST_POCKET_START, VEST_POCKET_COUNT);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        };
    }

    /**
     * Vest and pants pockets are added once per panel position they can take, all copies pointing
     * at the same inventory slots; a copy is active only when its position equals the current
     * panel order and its pocket index is below the worn item's pocket count.
     */
    private void addClothingPocketSlots(Inventory inventory) {
        for (int slot = 0; slot < JACKET_POCKET_COUNT; slot++) {
            int column = slot % 3;
            int row = slot / 3;
            final int pocket = slot;
            // The jacket panel is always first when present, so it needs one copy; six pockets in
            // three columns.
            this.m_38897_(new Slot(inventory, JACKET_POCKET_START + slot, 412 + column * 18, 130 + row * 18) {
                @Override
                public boolean m_6659_() {
                    return getJacketPanelOrder() == 0 && pocket < getJacketPocketCount();
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return this.m_6659_();
                }

                @Override
                public boolean m_8010_(Player player) {
                    return this.m_6659_();
                }
            });
        }

        // Vest copies for positions 0 and 1, each 80 pixels below the last, in four columns.
        for (int order = 0; order < 2; order++) {
            final int panelOrder = order;
            for (int slot = 0; slot < VEST_POCKET_COUNT; slot++) {
                int column = slot % 4;
                int row = slot / 4;
                final int pocket = slot;
                this.m_38897_(new Slot(inventory, VEST_POCKET_START + slot, 403 + column * 18, 130 + panelOrder * 80 + row * 18) {
                    @Override
                    public boolean m_6659_() {
                        return getVestPanelOrder() == panelOrder && pocket < getVestPocketCount();
                    }

                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return this.m_6659_();
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return this.m_6659_();
                    }
                });
            }
        }

        // Pants copies for positions 0, 1 and 2, in two columns.
        for (int order = 0; order < 3; order++) {
            final int panelOrder = order;
            for (int slot = 0; slot < PANTS_POCKET_COUNT; slot++) {
                int column = slot % 2;
                int row = slot / 2;
                final int pocket = slot;
                this.m_38897_(new Slot(inventory, PANTS_POCKET_START + slot, 421 + column * 18, 130 + panelOrder * 80 + row * 18) {
                    @Override
                    public boolean m_6659_() {
                        return getPantsPanelOrder() == panelOrder && pocket < getPantsPocketCount();
                    }

                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return this.m_6659_();
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return this.m_6659_();
                    }
                });
            }
        }
    }

    /**
     * Checks player inventory indices start up to start + count - 1; a count of 0 returns true.
     */
    private boolean areInventorySlotsEmpty(int start, int count) {
        for (int index = start; index < start + count; index++) {
            if (!this.playerInventory.m_8020_(index).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each garment counts as worn only when it provides at least one pocket.
     */
    public boolean hasJacket() {
        return getJacketPocketCount() > 0;
    }

    public boolean hasVest() {
        return getVestPocketCount() > 0;
    }

    public boolean hasPants() {
        return getPantsPocketCount() > 0;
    }

    /**
     * Panel order is the position in the stacked right-hand panels, or -1 when the panel is
     * hidden.
     */
    public int getJacketPanelOrder() {
        return hasJacket() ? 0 : -1;
    }

    public int getVestPanelOrder() {
        if (!hasVest()) return -1;
        return hasJacket() ? 1 : 0;
    }

    /**
     * Counts the worn panels above it: with jacket and vest worn, pants get order 2; with only a
     * vest, order 1.
     */
    public int getPantsPanelOrder() {
        if (!hasPants()) return -1;
        int order = 0;
        if (hasJacket()) order++;
        if (hasVest()) order++;
        return order;
    }

    /**
     * The backpack comes after every worn pocket panel, so its order runs from 0 to 3.
     */
    public int getBackpackPanelOrder() {
        if (!hasEquippedBackpack()) return -1;
        int order = 0;
        if (hasJacket()) order++;
        if (hasVest()) order++;
        if (hasPants()) order++;
        return order;
    }

    public int getJacketPanelY() {
        return panelY(getJacketPanelOrder());
    }

    public int getVestPanelY() {
        return panelY(getVestPanelOrder());
    }

    public int getPantsPanelY() {
        return panelY(getPantsPanelOrder());
    }

    public int getBackpackPanelY() {
        return panelY(getBackpackPanelOrder());
    }

    /**
     * Panels stack 80 pixels apart from y 102: order 0 is 102 and order 2 is 262; hidden panels
     * move to -10000.
     */
    private static int panelY(int order) {
        return order < 0 ? -10000 : 102 + order * 80;
    }

    /**
     * Reads the chest armor slot, inventory index 38, and caps the pocket count at 6, so an item
     * with 10 pockets still shows 6.
     */
    public int getJacketPocketCount() {
        ItemStack stack = this.playerInventory.m_8020_(38);
        if (stack.m_41720_() instanceof PocketArmorItem armor && armor.m_40402_() == EquipmentSlot.CHEST) {
            return Math.min(armor.getPocketCount(), JACKET_POCKET_COUNT);
        }
        return 0;
    }

    public int getPantsPocketCount() {
        ItemStack stack = this.playerInventory.m_8020_(37);
        if (stack.m_41720_() instanceof PocketArmorItem armor && armor.m_40402_() == EquipmentSlot.LEGS) {
            return Math.min(armor.getPocketCount(), PANTS_POCKET_COUNT);
        }
        return 0;
    }

    /**
     * The vest's pocket count is capped at 8.
     */
    public int getVestPocketCount() {
        ItemStack stack = this.playerInventory.m_8020_(VEST_INVENTORY_INDEX);
        if (stack.m_41720_() instanceof PlateCarrierItem vest) {
            return Math.min(vest.getPocketCount(), VEST_POCKET_COUNT);
        }
        return 0;
    }

    /**
     * Adds four copies of the 27 backpack slots in 9 columns, one per panel position; only the
     * copy whose position equals the backpack's panel order is active.
     */
    private void addBackpackContentSlots() {
        for (int order = 0; order < 4; order++) {
            final int panelOrder = order;
            for (int slot = 0; slot < MAX_BACKPACK_SLOTS; slot++) {
                int column = slot % 9;
                int row = slot / 9;
                final int backpackSlot = slot;
                this.m_38897_(new SlotItemHandler(this.backpackHandler, slot, 358 + column * 18, 130 + panelOrder * 80 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // A backpack cannot be placed inside another backpack.
                        return this.m_6659_() && !(stack.m_41720_() instanceof BackpackItem);
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return this.m_6659_();
                    }

                    // Setting the stack again writes a stack changed in place into the tag.
                    @Override
                    public void m_6654_() {
                        backpackHandler.setStackInSlot(backpackSlot, this.m_7993_());
                    }

                    // Active only in the current panel position and below the equipped backpack's
                    // capacity, so a 9-slot backpack shows one row.
                    @Override
                    public boolean m_6659_() {
                        return getBackpackPanelOrder() == panelOrder
                                && backpackSlot < getEquippedBackpackSlotCount();
                    }
                });
            }
        }
    }

    /**
     * Menu slots 208 to 211 form the 2x2 grid and 212 its result.
     */
    private void addPersonalCraftingSlots() {
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                this.m_38897_(new Slot(this.personalCraftSlots, column + row * 2, 236 + column * 18, 222 + row * 18));
            }
        }
        this.m_38897_(new ResultSlot(this.player, this.personalCraftSlots, this.personalResultSlots, 0, 292, 231));
    }

    /**
     * Menu slots 213 to 221 use inventory indices 0 to 8.
     */
    private void addHotbarInventorySlots(Inventory inventory) {
        for (int index = 0; index < HOTBAR_SLOT_COUNT; index++) {
            this.m_38897_(new Slot(inventory, index, 159 + index * 18, 316));
        }
    }

    /**
     * Recipes are looked up on the server only; the client sees the result through slot sync.
     */
    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (!(this.player instanceof ServerPlayer)) {
            return;
        }

        if (container == this.personalCraftSlots) {
            updateCraftingResult(this.personalCraftSlots, this.personalResultSlots);
        } else if (container == this.workbenchCraftSlots) {
            updateCraftingResult(this.workbenchCraftSlots, this.workbenchResultSlots);
        }
    }

    /**
     * Finds the first matching crafting recipe for the grid and puts its assembled item, or an
     * empty stack, into the result, then sends the change.
     */
    private void updateCraftingResult(CraftingContainer crafting, ResultContainer result) {
        Level level = this.player.m_9236_();
        Optional<CraftingRecipe> recipe = level.m_7654_()
                .m_129894_()
                .m_44015_(RecipeType.f_44107_, crafting, level);

        ItemStack assembled = recipe
                .map(value -> value.m_5874_(crafting, level.m_9598_()))
                .orElse(ItemStack.f_41583_);
        result.m_6836_(0, assembled);
        this.m_38946_();
    }

    /**
     * Dead players lose the menu in every mode; vicinity mode has no other check.
     */
    @Override
    public boolean m_6875_(Player player) {
        if (!player.m_6084_()) {
            return false;
        }
        if (this.mode == MODE_WORKBENCH) {
            // The limit is a squared distance, so the player must stay within 8 blocks of the
            // block centre and the block must still be a crafting table.
            return player.m_20275_(this.externalPos.m_123341_() + 0.5,
                    this.externalPos.m_123342_() + 0.5,
                    this.externalPos.m_123343_() + 0.5) <= 64.0D
                    && player.m_9236_().m_8055_(this.externalPos).m_60734_() instanceof CraftingTableBlock;
        }
        if ((this.mode == MODE_STORAGE || this.mode == MODE_FURNACE) && this.externalContainer != null) {
            return this.externalContainer.m_6542_(player);
        }
        return true;
    }

    /**
     * Shift-click handling: tries target ranges in a fixed order and stops at the first that takes
     * part of the stack, returning an empty stack when none does.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = this.f_38839_.get(index);
        if (!source.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = source.m_7993_();
        ItemStack original = sourceStack.m_41777_();
        // The hotbar spans menu slots 213 to 221 and the backpack contents 100 to 207.
        int hotbarEnd = HOTBAR_START + HOTBAR_SLOT_COUNT;
        int backpackEnd = CRAFT_START;
        // From the left panel, items go to the hotbar first, then the backpack contents, then the
        // offhand.
        if (index < LEFT_SLOT_COUNT) {
            if (!this.m_38903_(sourceStack, HOTBAR_START, hotbarEnd, false)
                    && (backpackEnd <= BACKPACK_CONTENT_START
                    || !this.m_38903_(sourceStack, BACKPACK_CONTENT_START, backpackEnd, false))
                    && !this.m_38903_(sourceStack, OFFHAND_INDEX, OFFHAND_INDEX + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= HOTBAR_START && index < hotbarEnd) {
            // From the hotbar, items go to the external container, or the workbench grid in
            // workbench mode, and otherwise into the backpack; an empty branch body means that
            // target took part of the stack.
            if ((mode == MODE_STORAGE || mode == MODE_FURNACE)
                    && this.m_38903_(sourceStack, LEFT_START, Math.max(1, this.externalSize), false)) {
            } else if (this.mode == MODE_WORKBENCH
                    && this.m_38903_(sourceStack, LEFT_START, LEFT_START + 9, false)) {
            } else if (backpackEnd <= BACKPACK_CONTENT_START
                    || !this.m_38903_(sourceStack, BACKPACK_CONTENT_START, backpackEnd, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= BACKPACK_CONTENT_START && index < CRAFT_START) {
            // From the backpack, items go to the external container or workbench grid first, then
            // the hotbar, then the offhand.
            if ((mode == MODE_STORAGE || mode == MODE_FURNACE)
                    && this.m_38903_(sourceStack, LEFT_START, Math.max(1, this.externalSize), false)) {
            } else if (this.mode == MODE_WORKBENCH
                    && this.m_38903_(sourceStack, LEFT_START, LEFT_START + 9, false)) {
            } else if (!this.m_38903_(sourceStack, HOTBAR_START, hotbarEnd, false)
                    && !this.m_38903_(sourceStack, OFFHAND_INDEX, OFFHAND_INDEX + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // From every other slot, such as equipment, pockets and crafting, the same order is
            // used with the backpack tried between hotbar and offhand.
            if ((mode == MODE_STORAGE || mode == MODE_FURNACE)
                    && this.m_38903_(sourceStack, LEFT_START, Math.max(1, this.externalSize), false)) {
            } else if (this.mode == MODE_WORKBENCH
                    && this.m_38903_(sourceStack, LEFT_START, LEFT_START + 9, false)) {
            } else if (!this.m_38903_(sourceStack, HOTBAR_START, hotbarEnd, false)
                    && (backpackEnd <= BACKPACK_CONTENT_START
                    || !this.m_38903_(sourceStack, BACKPACK_CONTENT_START, backpackEnd, false))
                    && !this.m_38903_(sourceStack, OFFHAND_INDEX, OFFHAND_INDEX + 1, false)) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied source is set to an empty stack; a partly moved one is marked changed.
        if (sourceStack.m_41619_()) {
            source.m_5852_(ItemStack.f_41583_);
        } else {
            source.m_6654_();
        }
        // Let result and ground slots consume what was moved out of them; a result slot first
        // counts it as crafted.
        int movedCount = original.m_41613_() - sourceStack.m_41613_();
        // With 64 items of which 40 fit, the source keeps 24 and a copy of 40 is passed to the
        // crafting and take hooks.
        if (movedCount > 0) {
            ItemStack moved = original.m_41777_();
            moved.m_41764_(movedCount);
            source.m_40234_(sourceStack, original);
            source.m_142406_(player, moved);
        }
        return original;
    }

    /**
     * Items left in the 2x2 grid, and in the workbench grid in workbench mode, are returned to the
     * player when the menu closes.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.m_150411_(player, this.personalCraftSlots);
        if (this.mode == MODE_WORKBENCH) {
            this.m_150411_(player, this.workbenchCraftSlots);
        }
        if ((this.mode == MODE_STORAGE || this.mode == MODE_FURNACE)
                && this.externalContainer != null && !player.m_9236_().f_46443_) {
            this.externalContainer.m_5785_(player);
        }
    }

    /**
     * Shows a copy of one ground item; a take draws the real item entity down by the amount taken.
     */
    private final class VicinitySlot extends Slot {
        private final int vicinityIndex;

        private VicinitySlot(Container container, int slot, int x, int y, int vicinityIndex) {
            super(container, slot, x, y);
            this.vicinityIndex = vicinityIndex;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Nothing can be placed back onto the ground through this slot.
            return false;
        }

        /**
         * Every take asks this first. A copy larger than what is still on the ground is cut back to
         * it, so no take can give more than the ground loses.
         */
        @Override
        public boolean m_8010_(Player player) {
            ItemEntity entity = DayZInventoryMenu.this.vicinityEntities[this.vicinityIndex];
            // The entity must still be alive, within reach and in the player's line of sight.
            boolean mayTake = entity != null && entity.m_6084_()
                    && player.m_20270_(entity) <= VICINITY_RADIUS
                    && player.m_142582_(entity);
            if (mayTake && this.m_7993_().m_41613_() > entity.m_32055_().m_41613_()) {
                this.m_5852_(entity.m_32055_().m_41777_());
            }
            return mayTake;
        }

        /**
         * Runs after the copy has been taken; the ground entity is reduced to match, or the slot
         * is reset when the entity can no longer be reached.
         */
        @Override
        public void m_142406_(Player player, ItemStack taken) {
            ItemEntity entity = DayZInventoryMenu.this.vicinityEntities[this.vicinityIndex];
            // The entity has gone, so the slot is emptied.
            if (entity == null || !entity.m_6084_()) {
                this.m_5852_(ItemStack.f_41583_);
                return;
            }
            // Out of reach or sight, the slot is reset to what is still on the ground.
            if (player.m_20270_(entity) > VICINITY_RADIUS
                    || !player.m_142582_(entity)) {
                this.m_5852_(entity.m_32055_().m_41777_());
                return;
            }

            ItemStack groundStack = entity.m_32055_();
            // At most what the ground still holds: taking 16 from a ground stack of 10 removes 10.
            int amount = Math.min(taken.m_41613_(), groundStack.m_41613_());
            groundStack.m_41774_(amount);
            player.m_7938_(entity, amount);

            // An emptied ground stack removes the entity and clears this slot; otherwise the
            // entity gets the smaller stack and the slot shows a copy of it.
            if (groundStack.m_41619_()) {
                entity.m_146870_();
                DayZInventoryMenu.this.vicinityEntities[this.vicinityIndex] = null;
                this.m_5852_(ItemStack.f_41583_);
            } else {
                entity.m_32045_(groundStack);
                this.m_5852_(groundStack.m_41777_());
            }
            super.m_142406_(player, taken);
        }
    }

    /**
     * A placeholder that keeps slot indices fixed; it is inactive, off screen, and refuses both
     * placing and taking.
     */
    private static final class DisabledSlot extends Slot {
        private static final SimpleContainer EMPTY = new SimpleContainer(1);

        private DisabledSlot() {
            // All disabled slots share one static one-slot container.
            super(EMPTY, 0, -10000, -10000);
        }

        @Override
        public boolean m_6659_() {
            return false;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(Player player) {
            return false;
        }
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * True for workbench mode as well, even though it has no container.
     */
    public boolean hasExternalContainer() {
        return this.mode != MODE_VICINITY;
    }

    public boolean isStorageMode() {
        return this.mode == MODE_STORAGE;
    }

    public boolean isWorkbenchMode() {
        return this.mode == MODE_WORKBENCH;
    }

    public boolean isFurnaceMode() {
        return this.mode == MODE_FURNACE;
    }

    /**
     * Storage titles add size and used count: a 27-slot chest with 5 filled slots shows the title
     * followed by "27/5".
     */
    public Component getLeftPanelTitle() {
        if (this.mode == MODE_VICINITY) {
            return Component.m_237113_("РЯДОМ");
        }
        if (this.mode == MODE_WORKBENCH) {
            return Component.m_237113_("ВЕРСТАК");
        }
        if (this.mode == MODE_FURNACE) {
            return Component.m_237113_("ПЕЧЬ");
        }
        return Component.m_237113_(this.externalTitle.getString() + " — " + this.externalSize + "/" + getExternalUsedSlots());
    }

    /**
     * Workbench mode reports 10 (nine grid slots and the result) and furnace mode 3.
     */
    public int getExternalSize() {
        if (this.mode == MODE_WORKBENCH) return 10;
        if (this.mode == MODE_FURNACE) return 3;
        return this.externalSize;
    }

    /**
     * Counts filled slots within the clamped size, so slots past 54 are not counted.
     */
    public int getExternalUsedSlots() {
        if (this.externalContainer == null) {
            return 0;
        }
        int used = 0;
        for (int i = 0; i < this.externalSize; i++) {
            if (!this.externalContainer.m_8020_(i).m_41619_()) {
                used++;
            }
        }
        return used;
    }

    /** Печь горит? (ненулевое время горения). */
    public boolean isFurnaceLit() {
        // Index 0 is the burn time.
        return this.furnaceData.m_6413_(0) > 0;
    }

    /** Заполненность пламени печи, пиксели [0..max] (сжигание). */
    public int getFurnaceBurnProgress(int max) {
        // A total of 0 falls back to 200: with burn 100 and max 14 the flame is 100 * 14 / 200 = 7
        // pixels.
        int burn = this.furnaceData.m_6413_(0);
        int total = this.furnaceData.m_6413_(1);
        if (total <= 0) total = 200;
        return Math.min(max, Math.max(0, burn * max / total));
    }

    /** Прогресс готовки, пиксели [0..max]. */
    public int getFurnaceCookProgress(int max) {
        // With no cook total there is no progress; cook 50 of 200 at max 24 gives 6 pixels.
        int cook = this.furnaceData.m_6413_(2);
        int total = this.furnaceData.m_6413_(3);
        if (total <= 0) return 0;
        return Math.min(max, Math.max(0, cook * max / total));
    }

    // Counts non-empty vanilla hotbar stacks.
    public int getHotbarUsedSlots() {
        int used = 0;
        for (int i = 0; i < HOTBAR_SLOT_COUNT; i++) {
            if (!this.playerInventory.m_8020_(i).m_41619_()) used++;
        }
        return used;
    }

    // How much the equipped backpack can store (0 while it is opened as the external container).
    public int getEquippedBackpackSlotCount() {
        ItemStack stack = this.playerInventory.m_8020_(BACKPACK_INVENTORY_INDEX);
        // While the same backpack is open on the left, its content panel is hidden so its items
        // are not shown in two places.
        if (this.externalContainer instanceof BackpackItemContainer openedBackpack
                && openedBackpack.matchesBackpack(stack)) {
            return 0;
        }
        if (stack.m_41720_() instanceof BackpackItem backpack) {
            return Math.min(backpack.getSlotCount(), MAX_BACKPACK_SLOTS);
        }
        return 0;
    }

    // Counts occupied item handler slots for the equipped backpack.
    public int getBackpackUsedSlots() {
        // Checks only slots below the current capacity.
        int used = 0;
        int capacity = getEquippedBackpackSlotCount();
        for (int i = 0; i < capacity; i++) {
            if (!this.backpackHandler.getStackInSlot(i).m_41619_()) used++;
        }
        return used;
    }

    // Whether the equipped backpack has any usable slots.
    public boolean hasEquippedBackpack() {
        return getEquippedBackpackSlotCount() > 0;
    }

    /**
     * An item handler that looks up the equipped backpack on each call and limits every operation
     * to its capacity, up to 27 slots.
     */
    private static final class DynamicBackpackHandler implements IItemHandlerModifiable {
        private final Inventory inventory;
        private ItemStack handlerStack = ItemStack.f_41583_;
        private ItemStackHandler handler = new ItemStackHandler(0);

        private DynamicBackpackHandler(Inventory inventory) {
            this.inventory = inventory;
        }

        private ItemStack backpackStack() {
            return this.inventory.m_8020_(BACKPACK_INVENTORY_INDEX);
        }

        private int capacity() {
            ItemStack stack = backpackStack();
            if (stack.m_41720_() instanceof BackpackItem backpack) {
                return Math.min(backpack.getSlotCount(), MAX_BACKPACK_SLOTS);
            }
            return 0;
        }

        /**
         * Each read and write goes to whatever stack is in index 28 right now. The handler is
         * built again only when another stack is there, so a stack grown in place stays in it.
         */
        private ItemStackHandler handler() {
            ItemStack stack = backpackStack();
            // Compared by identity, so a new stack object in index 28 means a new handler even if
            // it is the same kind of backpack.
            if (stack != this.handlerStack) {
                this.handlerStack = stack;
                this.handler = stack.m_41720_() instanceof BackpackItem backpack
                        ? BackpackItem.createHandler(stack, backpack.getSlotCount()) : new ItemStackHandler(0);
            }
            return this.handler;
        }

        private boolean isEmpty() {
            ItemStackHandler handler = handler();
            for (int i = 0; i < handler.getSlots(); i++) {
                if (!handler.getStackInSlot(i).m_41619_()) return false;
            }
            return true;
        }

        /**
         * Reports 27 slots in every case so the fixed slot list stays valid; slots past the
         * capacity behave as empty and locked.
         */
        @Override
        public int getSlots() {
            return MAX_BACKPACK_SLOTS;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Out-of-range slots read as empty.
            if (slot < 0 || slot >= capacity()) return ItemStack.f_41583_;
            return handler().getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Out-of-range slots and backpack items are refused by returning the whole stack
            // unchanged.
            if (slot < 0 || slot >= capacity() || stack.m_41720_() instanceof BackpackItem) return stack;
            return handler().insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= capacity()) return ItemStack.f_41583_;
            return handler().extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            // Slots past the capacity hold nothing; slots within it hold up to 64.
            return slot < capacity() ? 64 : 0;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot >= 0 && slot < capacity() && !(stack.m_41720_() instanceof BackpackItem);
        }

        /**
         * Writes outside the capacity are ignored.
         */
        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            if (slot < 0 || slot >= capacity()) return;
            handler().setStackInSlot(slot, stack);
        }
    }
}
