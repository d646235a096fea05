package renvanix.reductstructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.Launcher;

// Runs the mod as the stand-in launcher does: one game directory, mixins applied to the stand-in targets
class ReductStructureTest {
    private static final Path GAME = Path.of("target", "testgame");
    private static final Path CONFIG = GAME.resolve("config/reductstructure.json");
    /**
     * One bit per chunk of the 32 by 32 world that generate builds, so a count of 1024 means every
     * chunk placed the id.
     */
    private static final int ALL = 32 * 32;

    // Writes the config file (null removes it), constructs the mod and returns the file it wrote back
    private static JsonObject load(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (json == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, json);
        }
        Launcher.start(GAME);
        // The file is read after construction, so the result is what the mod saved rather than the
        // string passed in.
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    private static int placed(Map<String, BitSet> world, String id) {
        return world.get(id).cardinality();
    }

    @Test
    void modLoadKeepsValidValuesAndMendsTheRest() throws Exception {
        JsonObject config = load("{\"enabled\": false, \"structures\": {\"minecraft:stronghold\": 150,"
                + " \"minecraft:igloo\": -5, \"minecraft:ancient_city\": null, \"examplemod:sky_tower\": 40},"
                + " \"features\": {\"minecraft:fossil\": 20}}");
        JsonObject structures = config.getAsJsonObject("structures");
        assertFalse(config.get("enabled").getAsBoolean());
        // Expects 150 to come back as 100 and -5 as 0, a null entry to be replaced by 12, and the
        // examplemod id to be removed, while the disabled flag and the fossil value are kept.
        assertEquals(100, structures.get("minecraft:stronghold").getAsInt());
        assertEquals(0, structures.get("minecraft:igloo").getAsInt());
        assertEquals(12, structures.get("minecraft:ancient_city").getAsInt());
        assertFalse(structures.has("examplemod:sky_tower"));
        assertEquals(20, config.getAsJsonObject("features").get("minecraft:fossil").getAsInt());
    }

    @Test
    void missingBrokenOrEmptyFileGivesDefaultsAndABrokenFileIsKept() throws Exception {
        JsonObject defaults = load(null);
        assertTrue(defaults.get("enabled").getAsBoolean());
        assertEquals(2, defaults.getAsJsonObject("structures").get("minecraft:village_plains").getAsInt());
        // An empty file must produce exactly the same written config as a missing one.
        assertEquals(defaults, load(""));
        String broken = "{\"structures\": {\"minecraft:desert_pyramid\": 100, \"minecraft:igloo\": \"five\"}}";
        // A file with a non-numeric chance must stay as written, compared as parsed JSON rather
        // than as text.
        assertEquals(JsonParser.parseString(broken), load(broken));
        // The pyramid's 100 from that broken file is not applied, so fewer than all 1024 chunks
        // place it.
        assertTrue(placed(Launcher.generate(1, 32), "minecraft:desert_pyramid") < ALL);
    }

    @Test
    void structureChanceZeroNeverPlacesAndHundredAlwaysDoes() throws Exception {
        load("{\"structures\": {\"minecraft:village_plains\": 0, \"minecraft:desert_pyramid\": 100}}");
        Map<String, BitSet> world = Launcher.generate(1, 32);
        assertEquals(0, placed(world, "minecraft:village_plains"));
        assertEquals(ALL, placed(world, "minecraft:desert_pyramid"));
        // sky_tower has no config entry and is still placed in every chunk.
        assertEquals(ALL, placed(world, "examplemod:sky_tower"));
    }

    @Test
    void featureVariantFollowsItsConfigKey() throws Exception {
        load("{\"features\": {\"minecraft:monster_room\": 0, \"minecraft:fossil\": 100}}");
        Map<String, BitSet> world = Launcher.generate(1, 32);
        // The config keys monster_room and fossil control the generated ids monster_room_deep and
        // fossil_upper, while ore_iron has no entry and is always placed.
        assertEquals(0, placed(world, "minecraft:monster_room_deep"));
        assertEquals(ALL, placed(world, "minecraft:fossil_upper"));
        assertEquals(ALL, placed(world, "minecraft:ore_iron"));
    }

    @Test
    void disabledPlacesEverything() throws Exception {
        load("{\"enabled\": false, \"structures\": {\"minecraft:village_plains\": 0},"
                + " \"features\": {\"minecraft:desert_well\": 0}}");
        // Once enabled is false, even entries with chance 0 place in every chunk.
        Launcher.generate(1, 32).forEach((id, placed) -> assertEquals(ALL, placed.cardinality(), id));
    }

    @Test
    void placementsFollowSeedAndChance() throws Exception {
        load("{\"structures\": {\"minecraft:desert_pyramid\": 35}, \"features\": {\"minecraft:desert_well\": 35}}");
        Map<String, BitSet> world = Launcher.generate(1, 32);
        // The same seed must give identical maps, and seed 2 must change the pyramid's bit
        // pattern.
        assertEquals(world, Launcher.generate(1, 32));
        assertNotEquals(world.get("minecraft:desert_pyramid"), Launcher.generate(2, 32).get("minecraft:desert_pyramid"));
        for (String id : new String[] {"minecraft:desert_pyramid", "minecraft:desert_well"}) {
            // With chance 35, the share of the 1024 chunks that place each id must lie between
            // 0.30 and 0.40; for example, 358 placements give about 0.350.
            assertEquals(0.35, placed(world, id) / (double) ALL, 0.05, id);
        }
    }
}
