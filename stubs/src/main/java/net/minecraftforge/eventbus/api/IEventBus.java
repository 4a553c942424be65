// Plain stand-in of the host class net.minecraftforge.eventbus.api.IEventBus, written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** A bus: handlers are registered, events are posted to them. */
public interface IEventBus {
    /**
     * Registers the @SubscribeEvent methods of a target: a Class gives its static methods, any
     * other object its instance methods.
     */
    void register(Object target);

    /** Registers one handler for an event class (and its subclasses), at NORMAL priority. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Runs the handlers for the event; returns true when it was cancelled. */
    boolean post(Event event);
}
