// Stand-in for the game's Property, not the real class: a named block state property with a default.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
    private final String name;
    private final T defaultValue;

    public Property(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T defaultValue() { return defaultValue; }

    @Override
    public String toString() { return name; }
}
