// Stand-in for the game's ModelLayers, not the real class: the layer the mod names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ResourceLocation f_171223_ = new ResourceLocation("minecraft", "zombie");
}
