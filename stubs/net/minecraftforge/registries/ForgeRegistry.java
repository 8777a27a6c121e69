// Stand-in for Forge's ForgeRegistry: entries by id, and the id of each entry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * This registry is never locked, unlike Forge, which locks its registries after loading and
     * rejects later entries.
     */
    @Override
    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return keys.get(value); }
}
