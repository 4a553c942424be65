// Plain stand-in of the host class net.minecraft.world.entity.ai.attributes.Attributes, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

// The vanilla attributes the mod names.
public final class Attributes {
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0D); // ATTACK_SPEED
    public static final Attribute ATTACK_DAMAGE = new Attribute("attribute.name.generic.attack_damage", 1.0D);

    private Attributes() {
    }
}
