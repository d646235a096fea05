// Stand-in for Minecraft's WorldGenLevel: the registries and seed of the world being generated.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public record WorldGenLevel(RegistryAccess registryAccess, long getSeed) {
}
