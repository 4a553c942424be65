// Plain stand-in of the host class net.minecraftforge.client.settings.IKeyConflictContext, written from the mod's calls.
package net.minecraftforge.client.settings;

/**
 * Where a key mapping is active.
 */
public interface IKeyConflictContext {
}
