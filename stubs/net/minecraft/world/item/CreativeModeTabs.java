// Stand-in for the game's CreativeModeTabs, not the real class: the building-blocks tab and two others.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = key("natural_blocks");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(f_256788_, NATURAL_BLOCKS, COMBAT);

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
