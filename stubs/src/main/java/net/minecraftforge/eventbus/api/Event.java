// Plain stand-in of the host class net.minecraftforge.eventbus.api.Event, written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus. */
public class Event {
    private boolean canceled;

    public Event() {
    }

    /** Cancelable event classes override this to return true. */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: "
                    + getClass().getCanonicalName());
        }
        canceled = cancel;
    }
}
