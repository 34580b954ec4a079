// Stand-in for the Bukkit API's org.bukkit.event.Event. Bukkit keeps the cancelled flag in
// Cancellable; here every event carries it, as both events PACBan handles are cancellable.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
