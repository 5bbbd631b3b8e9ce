// Stand-in for Bukkit's org.bukkit.event.Event (1.16.5 API): only the members this project calls.
// No HandlerList: the stand-in server finds handlers by reflection.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
