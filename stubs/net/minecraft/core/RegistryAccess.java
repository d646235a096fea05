// Stand-in for Minecraft's RegistryAccess: finds a registry by its key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * Serves registries from a given map, throwing when a key has none.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries;

    public RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<Registry<E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<E>) registry;
    }
}
