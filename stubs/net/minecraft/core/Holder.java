// Stand-in for the game's Holder, not the real interface: holds a registry value.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();
}
