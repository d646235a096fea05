// Stand-in for the host launcher: applies the mod's mixins, constructs the mod in a game directory
// and generates a small world for a seed. Usage: Launcher <game dir> <seed>
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    // A development run names the mixin config here; a mod jar names it in its manifest
    static final String MIXIN_CONFIG = "reductstructure.mixins.json";
    static final int SIZE = 32;
    private static ClassLoader game;

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]));
        generate(Long.parseLong(args[1]), SIZE).forEach((id, placed) ->
                System.out.printf("%s: %d/%d placed%n", id, placed.cardinality(), SIZE * SIZE));
    }

    public static void start(Path gameDir) throws Exception {
        world().getMethod("loadMod", Path.class).invoke(null, gameDir);
    }

    // Per id, bit x * size + z is set when chunk (x, z) placed it
    @SuppressWarnings("unchecked")
    public static Map<String, BitSet> generate(long seed, int size) throws Exception {
        return (Map<String, BitSet>) world().getMethod("generate", long.class, int.class).invoke(null, seed, size);
    }

    // The mod and the game classes share one loader that runs every class through Mixin
    private static synchronized Class<?> world() throws ClassNotFoundException {
        if (game == null) {
            MixinBootstrap.init();
            Mixins.addConfiguration(MIXIN_CONFIG);
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            IMixinTransformer transformer = service.createTransformer();
            game = new ClassLoader(Launcher.class.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    if (!name.startsWith("net.minecraft") && !name.startsWith("renvanix.")
                            && !name.startsWith("standin.game.")) {
                        return super.loadClass(name, resolve);
                    }
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        if (loaded != null) {
                            return loaded;
                        }
                        try {
                            byte[] bytes = transformer.transformClassBytes(name, name, service.getClassBytes(name));
                            return defineClass(name, bytes, 0, bytes.length);
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                    }
                }
            };
        }
        return Class.forName("standin.game.World", true, game);
    }
}
