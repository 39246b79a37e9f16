// Stand-in for Forge's IForgeRegistry: values by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * A class over an insertion-ordered map, unlike Forge's interface; register is package-private.
 */
public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    void register(ResourceLocation id, T value) { values.put(id, value); }

    public T getValue(ResourceLocation id) { return values.get(id); }

    public Set<ResourceLocation> getKeys() { return values.keySet(); }
}
