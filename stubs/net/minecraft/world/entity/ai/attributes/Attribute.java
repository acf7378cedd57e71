// Stand-in for the game's Attribute, not the real class: a named attribute with its default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
