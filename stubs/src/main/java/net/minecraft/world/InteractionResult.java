// Plain stand-in of the host class net.minecraft.world.InteractionResult, written from the mod's calls.
package net.minecraft.world;

/** The outcome of an interaction. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** sidedSuccess: SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }

    /** True for SUCCESS and CONSUME: the interaction did something. */
    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
