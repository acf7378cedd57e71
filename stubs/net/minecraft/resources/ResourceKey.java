// Stand-in for the game's ResourceKey, not the real class: a typed key around a location.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {
}
