// Stand-in for the game's Biome, not the real class: only its base temperature.
package net.minecraft.world.level.biome;

public record Biome(float m_47554_) {
}
