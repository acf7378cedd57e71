// Stand-in for the game's SoundEvent, not the real class: a named sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
