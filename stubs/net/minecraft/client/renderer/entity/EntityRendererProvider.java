// Stand-in for the game's EntityRendererProvider, not the real interface: makes a renderer from a context.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        /** Bakes the humanoid part tree, the only layer the stand-in knows. */
        public ModelPart m_174023_(ResourceLocation layer) {
            if (!layer.equals(ModelLayers.f_171223_)) throw new IllegalArgumentException("No model for layer " + layer);
            Map<String, ModelPart> parts = new LinkedHashMap<>();
            parts.put("head", part(0, 0));
            parts.put("hat", part(0, 0));
            parts.put("body", part(0, 0));
            parts.put("right_arm", part(-5, 2));
            parts.put("left_arm", part(5, 2));
            parts.put("right_leg", part(-1.9F, 12));
            parts.put("left_leg", part(1.9F, 12));
            return new ModelPart(parts, 0, 0, 0);
        }

        private static ModelPart part(float x, float y) {
            return new ModelPart(Map.of(), x, y, 0);
        }
    }
}
