// Plain stand-in of the host class net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

/**
 * A furnace's three slots (0 input, 1 fuel, 2 result) and its burn/cook counters, saved as
 * vanilla saves them. It smelts the one recipe the stand-in knows: a potato bakes in 200 ticks.
 */
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    private static final Map<Item, Item> SMELTING = Map.of(Items.f_42620_, Items.f_42674_);
    private static final int COOK_TIME = 200;
    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    /** Ticks of burning left (saved as "BurnTime"). */
    public int litTime;
    /** Ticks the current fuel burns in total. */
    public int litDuration;
    /** Ticks cooked so far (saved as "CookTime"). */
    public int cookingProgress;
    /** Ticks the current item needs (saved as "CookTimeTotal"). */
    public int cookingTotalTime;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * serverTick: the fuel burns down. While the input smelts into a result that fits, the next
     * fuel is lit once the fire is out and the input cooks, one item per COOK_TIME ticks.
     * Otherwise the cooking goes back: at once while the fire burns, by 2 a tick without it.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.litTime > 0) {
            furnace.litTime--;
        }
        Item result = SMELTING.get(furnace.items.get(0).m_41720_());
        ItemStack output = furnace.items.get(2);
        boolean canBurn = result != null && (output.m_41619_() || output.m_150930_(result) && output.m_41613_() < output.m_41741_());
        if (furnace.litTime == 0 && canBurn) {
            ItemStack fuel = furnace.items.get(1);
            furnace.litTime = furnace.litDuration = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
            if (furnace.litTime > 0) {
                fuel.m_41774_(1);
            }
        }
        if (furnace.litTime > 0 && canBurn) {
            furnace.cookingTotalTime = COOK_TIME;
            if (++furnace.cookingProgress == COOK_TIME) {
                furnace.cookingProgress = 0;
                furnace.items.get(0).m_41774_(1);
                if (output.m_41619_()) {
                    furnace.items.set(2, new ItemStack(result));
                } else {
                    output.m_41769_(1);
                }
            }
        } else {
            furnace.cookingProgress = furnace.litTime > 0 ? 0 : Math.max(0, furnace.cookingProgress - 2);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.items);
        this.litTime = tag.m_128448_("BurnTime");
        this.cookingProgress = tag.m_128448_("CookTime");
        this.cookingTotalTime = tag.m_128448_("CookTimeTotal");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.putShort("BurnTime", (short) this.litTime);
        tag.putShort("CookTime", (short) this.cookingProgress);
        tag.putShort("CookTimeTotal", (short) this.cookingTotalTime);
        ContainerHelper.m_18973_(tag, this.items);
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public boolean m_7983_() {
        return ContainerHelper.isEmpty(this.items);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return ContainerHelper.removeItem(this.items, slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) {
            stack.m_41764_(getMaxStackSize());
        }
    }

    @Override
    public void m_6211_() {
        this.items.clear();
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        throw new UnsupportedOperationException("the stand-in has no furnace menu");
    }
}
