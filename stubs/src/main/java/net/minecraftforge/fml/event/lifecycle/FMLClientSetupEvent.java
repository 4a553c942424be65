// Plain stand-in of the host class net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent, written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus during client setup; work enqueued here runs after the handlers. */
public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public FMLClientSetupEvent() {
    }

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** Host-internal: runs the enqueued work in order (the poster calls it after posting). */
    public void runEnqueuedWork() {
        for (Runnable runnable : work) {
            runnable.run();
        }
        work.clear();
    }
}
