/*
 * Decides for the world-generation hooks whether a structure or feature may generate at a spot. It
 * uses the shared config's percentages and a roll hashed from the world seed, the coordinates and
 * the config id.
 */
package renvanix.reductstructure.worldgen;

import renvanix.reductstructure.config.ModConfig;

public final class StructureLimiter {
    private StructureLimiter() {
    }

    public static boolean shouldGenerate(String structureId, long worldSeed, int chunkX, int chunkZ) {
        ModConfig config = ModConfig.get();
        
        // With the mod switched off, or for an id not in the config, generation is never
        // restricted.
        if (!config.enabled) {
            return true;
        }

        if (!config.isVanillaStructure(structureId)) {
            return true;
        }

        int chance = config.getChance(structureId);
        return checkChance(chance, worldSeed, chunkX, chunkZ, structureId);
    }

    // Maps placed feature variants to the key used in the config
    public static String resolveFeatureId(String featureId) {
        if (featureId == null) {
            return null;
        }

        return switch (featureId) {
            case "minecraft:monster_room", "minecraft:monster_room_deep" -> "minecraft:monster_room";

            case "minecraft:fossil", "minecraft:fossil_upper", "minecraft:fossil_lower" -> "minecraft:fossil";

            case "minecraft:desert_well" -> "minecraft:desert_well";

            // Any other placed feature gives null, which callers treat as unrestricted.
            default -> null;
        };
    }

    public static boolean shouldGenerateFeature(String featureId, long worldSeed, int blockX, int blockZ) {
        ModConfig config = ModConfig.get();

        if (!config.enabled) {
            return true;
        }

        String configId = resolveFeatureId(featureId);
        if (configId == null) {
            return true;
        }

        if (!config.isVanillaFeature(configId)) {
            return true;
        }

        int chance = config.getFeatureChance(configId);
        return checkChance(chance, worldSeed, blockX, blockZ, configId);
    }


    // Deterministic roll in 0..99 derived from seed, position and id
    private static boolean checkChance(int chance, long worldSeed, int x, int z, String id) {
        // The edge values skip hashing: 0 blocks every spot, and 100 or more allows every spot.
        if (chance <= 0) {
            return false;
        }
        
        if (chance >= 100) {
            return true;
        }

        long hash = worldSeed;
        // x and z are widened to long before multiplying, so the products do not overflow int
        // arithmetic.
        hash ^= x * 341873128712L;
        hash ^= z * 132897987541L;
        hash ^= id.hashCode() * 0x9E3779B97F4A7C15L;

        // Shift-xor and multiply rounds mix the combined bits before the remainder is taken.
        hash ^= hash >>> 30;
        hash *= 0xBF58476D1CE4E5B9L;
        hash ^= hash >>> 27;
        hash *= 0x94D049BB133111EBL;
        hash ^= hash >>> 31;

        // The unsigned remainder keeps the roll in 0..99 even when hash is negative. With chance
        // 35, rolls 0..34 pass, which is about 35 of every 100 positions.
        int roll = (int) Long.remainderUnsigned(hash, 100L);

        return roll < chance;
    }
}
