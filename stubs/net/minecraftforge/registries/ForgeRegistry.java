// Stand-in for Forge's ForgeRegistry, not the real class: values by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        values.put(id, value);
    }

    public T getValue(ResourceLocation id) {
        return values.get(id);
    }
}
