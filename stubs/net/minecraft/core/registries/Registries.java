// Stand-in for Minecraft's Registries: the two registry keys the mod looks up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class Registries {
    public static final ResourceKey<Registry<Structure>> STRUCTURE = new ResourceKey<>();
    public static final ResourceKey<Registry<PlacedFeature>> PLACED_FEATURE = new ResourceKey<>();
}
