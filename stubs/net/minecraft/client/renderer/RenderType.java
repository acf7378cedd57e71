// Stand-in for the game's RenderType, not the real class: only the texture it draws with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
