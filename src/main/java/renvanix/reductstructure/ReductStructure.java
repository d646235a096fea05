/*
 * Entry class for the Forge mod. Its constructor runs when the loader builds the mod, logs a
 * banner and loads the configuration.
 */
package renvanix.reductstructure;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renvanix.reductstructure.config.ModConfig;

@Mod(ReductStructure.MOD_ID)
public class ReductStructure {
    public static final String MOD_ID = "reductstructure";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public ReductStructure() {
        LOGGER.info("================================");
        LOGGER.info("ReductStructure 1.0.0");
        LOGGER.info("Minecraft Forge 1.21.10");
        LOGGER.info("================================");

        // Loading here fills the shared config before any world-generation check reads it.
        ModConfig.load();
        
        LOGGER.info("Konfiguracja zostala wczytana!");
        LOGGER.info("ReductStructure jest aktywny!");
    }
}
