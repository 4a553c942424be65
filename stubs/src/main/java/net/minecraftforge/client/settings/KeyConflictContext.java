// Plain stand-in of the host class net.minecraftforge.client.settings.KeyConflictContext, written from the mod's calls.
package net.minecraftforge.client.settings;

/**
 * Forge's key contexts.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    /** Active while no screen is open. */
    IN_GAME
}
