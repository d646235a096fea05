// Stand-in for the host's world generation, loaded through the launcher's Mixin-transforming loader.
package standin.game;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

public final class World {
    static final String MOD_CLASS = "renvanix.reductstructure.ReductStructure";
    static final String[] STRUCTURES = {"minecraft:village_plains", "minecraft:desert_pyramid",
            "minecraft:stronghold", "examplemod:sky_tower"};
    static final String[] FEATURES = {"minecraft:monster_room_deep", "minecraft:fossil_upper",
            "minecraft:desert_well", "minecraft:ore_iron"};

    public static void loadMod(Path gameDir) throws Exception {
        FMLPaths.gameDir = gameDir;
        Class<?> mod = Class.forName(MOD_CLASS);
        System.out.println("Constructing mod " + mod.getAnnotation(Mod.class).value());
        mod.getConstructor().newInstance();
    }

    public static Map<String, BitSet> generate(long seed, int size) throws Exception {
        Map<String, BitSet> placed = new LinkedHashMap<>();
        Map<Structure, Identifier> structureIds = new LinkedHashMap<>();
        for (String id : STRUCTURES) {
            structureIds.put(new Structure(), Identifier.parse(id));
            placed.put(id, new BitSet());
        }
        Map<PlacedFeature, Identifier> featureIds = new LinkedHashMap<>();
        for (String id : FEATURES) {
            featureIds.put(new PlacedFeature(), Identifier.parse(id));
            placed.put(id, new BitSet());
        }
        RegistryAccess registries = new RegistryAccess(Map.of(Registries.STRUCTURE, new Registry<>(structureIds),
                Registries.PLACED_FEATURE, new Registry<>(featureIds)));
        WorldGenLevel level = new WorldGenLevel(registries, seed);
        ChunkGenerator generator = new ChunkGenerator();
        Method tryGenerateStructure = null;
        for (Method method : ChunkGenerator.class.getDeclaredMethods()) {
            if (method.getName().equals("tryGenerateStructure")) {
                tryGenerateStructure = method;
            }
        }
        tryGenerateStructure.setAccessible(true);

        // Every chunk tries every structure and feature once, whereas Minecraft first picks chunks
        // through each structure set's placement and runs features per biome decoration step.
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                ChunkPos chunkPos = new ChunkPos(x, z);
                for (Map.Entry<Structure, Identifier> structure : structureIds.entrySet()) {
                    StructureSet.StructureSelectionEntry entry = new StructureSet.StructureSelectionEntry(structure::getKey);
                    // Most arguments are null here and the level seed is passed straight in;
                    // Minecraft passes a live structure manager, random state, template manager,
                    // chunk, section and dimension.
                    if ((Boolean) tryGenerateStructure.invoke(generator, entry, null, registries, null, null, seed,
                            null, chunkPos, null, null)) {
                        placed.get(structure.getValue().toString()).set(x * size + z);
                    }
                }
                for (Map.Entry<PlacedFeature, Identifier> feature : featureIds.entrySet()) {
                    if (feature.getKey().placeWithBiomeCheck(level, generator, null, new BlockPos(x * 16, 0, z * 16))) {
                        placed.get(feature.getValue().toString()).set(x * size + z);
                    }
                }
            }
        }
        return placed;
    }
}
