// Stand-in for Forge's FMLPaths: only CONFIGDIR, under the game directory the stand-in launcher sets.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public static Path gameDir = Path.of(".");

    public Path get() {
        return gameDir.resolve("config");
    }
}
