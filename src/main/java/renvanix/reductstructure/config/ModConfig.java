/*
 * Holds the mod's on/off switch and per-id chance percentages for structures and features, and
 * stores them as pretty-printed JSON in the Forge config directory. load builds a fresh set of
 * defaults and copies over from the file the enabled flag and the values for ids the defaults
 * already list. It then installs the result as the shared instance returned by get and writes it
 * back. The world-generation checks read that shared instance on every call; before load has run,
 * get returns the constructor defaults.
 */
package renvanix.reductstructure.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

import renvanix.reductstructure.ReductStructure;

public class ModConfig {
    /**
     * Gson skips static fields, including this one and INSTANCE, so only enabled, structures and
     * features appear in the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("reductstructure.json");

    public boolean enabled = true;
    /**
     * Values are percentages from 0 to 100 per id. The key set fixed by the constructor is also
     * the list of ids the mod acts on.
     */
    public Map<String, Integer> structures = new LinkedHashMap<>();
    public Map<String, Integer> features = new LinkedHashMap<>();

    private static ModConfig INSTANCE = new ModConfig();

    /**
     * Gson calls this no-argument constructor when reading, so a field missing from the JSON keeps
     * these defaults. A map present in the JSON replaces the default map entirely.
     */
    public ModConfig() {
        structures.put("minecraft:ancient_city", 12);
        structures.put("minecraft:bastion_remnant", 40);
        structures.put("minecraft:buried_treasure", 24);
        structures.put("minecraft:desert_pyramid", 35);
        structures.put("minecraft:end_city", 100);
        structures.put("minecraft:fortress", 50);
        structures.put("minecraft:igloo", 100);
        structures.put("minecraft:jungle_pyramid", 50);
        structures.put("minecraft:mansion", 100);
        structures.put("minecraft:mineshaft", 10);
        structures.put("minecraft:mineshaft_mesa", 30);
        structures.put("minecraft:monument", 10);
        structures.put("minecraft:nether_fossil", 50);
        structures.put("minecraft:ocean_ruin_cold", 25);
        structures.put("minecraft:ocean_ruin_warm", 25);
        structures.put("minecraft:pillager_outpost", 35);
        structures.put("minecraft:ruined_portal", 24);
        structures.put("minecraft:ruined_portal_desert", 26);
        structures.put("minecraft:ruined_portal_jungle", 26);
        structures.put("minecraft:ruined_portal_mountain", 24);
        structures.put("minecraft:ruined_portal_nether", 40);
        structures.put("minecraft:ruined_portal_ocean", 34);
        structures.put("minecraft:ruined_portal_swamp", 24);
        structures.put("minecraft:shipwreck", 40);
        structures.put("minecraft:shipwreck_beached", 10);
        structures.put("minecraft:stronghold", 100);
        structures.put("minecraft:swamp_hut", 40);
        structures.put("minecraft:trail_ruins", 100);
        structures.put("minecraft:trial_chambers", 20);
        structures.put("minecraft:village_desert", 6);
        structures.put("minecraft:village_plains", 2);
        structures.put("minecraft:village_savanna", 2);
        structures.put("minecraft:village_snowy", 3);
        structures.put("minecraft:village_taiga", 5);

        features.put("minecraft:monster_room", 13);
        features.put("minecraft:fossil", 50);
        features.put("minecraft:desert_well", 50);
    }

    public static ModConfig get() {
        return INSTANCE;
    }

    /**
     * A missing or unreadable file leaves the defaults in place. The result is saved back, so the
     * file on disk ends up with unknown ids removed and values clamped, unless the file failed to
     * parse: then it is left as it is for the user to fix.
     */
    public static void load() {
        ModConfig defaults = new ModConfig();
        ModConfig loaded = null;
        boolean readFailed = false;

        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // The catch takes any Exception, so JSON syntax errors from Gson land there as
                // well as I/O errors.
                loaded = GSON.fromJson(reader, ModConfig.class);
            } catch (Exception e) {
                ReductStructure.LOGGER.error("Failed to read ReductStructure config!", e);
                readFailed = true;
            }
        }

        // Only known ids are taken over from the file, with values clamped to 0..100
        if (loaded != null) {
            defaults.enabled = loaded.enabled;

            if (loaded.structures != null) {
                for (Map.Entry<String, Integer> entry : loaded.structures.entrySet()) {
                    String id = entry.getKey();
                    Integer value = entry.getValue();

                    // For example, "minecraft:ancient_city": 150 is stored as 100,
                    // "minecraft:mineshaft": -5 as 0, and an id the defaults lack, or a null
                    // value, is skipped.
                    if (defaults.structures.containsKey(id) && value != null) {
                        defaults.structures.put(id, clamp(value));
                    }
                }
            }

            if (loaded.features != null) {
                for (Map.Entry<String, Integer> entry : loaded.features.entrySet()) {
                    String id = entry.getKey();
                    Integer value = entry.getValue();

                    if (defaults.features.containsKey(id) && value != null) {
                        defaults.features.put(id, clamp(value));
                    }
                }
            }
        }

        // INSTANCE is replaced before save, because save serializes INSTANCE and takes no
        // argument.
        INSTANCE = defaults;
        if (!readFailed) {
            save();
        }


        ReductStructure.LOGGER.info("ReductStructure configuration loaded.");
        ReductStructure.LOGGER.info("Structures: {}, Features: {}",
            INSTANCE.structures.size(), INSTANCE.features.size());
    }

    public static void save() {
        try {
            // Creates the config directory if it is missing. An IOException here or while writing
            // is logged and not rethrown, so the game keeps running with the values in memory.
            Files.createDirectories(CONFIG_PATH.getParent());

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                // The LinkedHashMaps keep the constructor's insertion order, so the file lists the
                // ids in the same order on every save.
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            ReductStructure.LOGGER.error("Failed to save ReductStructure config!", e);
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    public int getChance(String structureId) {
        // Returns 100, meaning no reduction, for an id not in the map. The limiter checks
        // isVanillaStructure first, so it never reaches that default.
        return structures.getOrDefault(structureId, 100);
    }

    public boolean isVanillaStructure(String structureId) {
        return structures.containsKey(structureId);
    }

    public int getFeatureChance(String featureId) {
        return features.getOrDefault(featureId, 100);
    }

    public boolean isVanillaFeature(String featureId) {
        return features.containsKey(featureId);
    }
}
