// Plain stand-in of the host class net.minecraft.world.item.TooltipFlag, written from the mod's calls.
package net.minecraft.world.item;

/** Whether a tooltip is shown in advanced (F3+H) form. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
