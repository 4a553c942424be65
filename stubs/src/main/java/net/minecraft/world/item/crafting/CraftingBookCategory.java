// Plain stand-in of the host class net.minecraft.world.item.crafting.CraftingBookCategory, written from the mod's calls.
package net.minecraft.world.item.crafting;

/** The recipe book tab of a crafting recipe, read from a recipe's "category" field. */
public enum CraftingBookCategory {
    MISC("misc");

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    /** The category with the given name, MISC when none has it. */
    public static CraftingBookCategory byName(String name) {
        for (CraftingBookCategory category : values()) {
            if (category.name.equals(name)) {
                return category;
            }
        }
        return MISC;
    }
}
