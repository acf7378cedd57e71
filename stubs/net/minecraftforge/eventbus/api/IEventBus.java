// Stand-in for Forge's IEventBus, not the real interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Takes a class's static methods marked @SubscribeEvent. */
    void register(Object target);

    void unregister(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Returns whether the event ended cancelled. */
    boolean post(Event event);
}
