// Stand-in for the game's CompoundTag, not the real class: a map from key to value.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    /**
     * Reads only a stored int; the game's CompoundTag converts any numeric value, where this gives
     * 0.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public float m_128457_(String key) { return values.get(key) instanceof Float f ? f : 0.0F; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
}
