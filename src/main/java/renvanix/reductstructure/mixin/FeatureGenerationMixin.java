/*
 * Hooks placed-feature placement so that listed features are placed only where a seeded roll
 * allows. The check runs before the game's own placement and returns false to skip it; otherwise
 * the placement goes ahead unchanged.
 */
package renvanix.reductstructure.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import renvanix.reductstructure.worldgen.StructureLimiter;

@Mixin(PlacedFeature.class)
public abstract class FeatureGenerationMixin {
    @Inject(method = "placeWithBiomeCheck", at = @At("HEAD"), cancellable = true, remap = false)
    private void reductstructure$limitFeature(
            WorldGenLevel world,
            ChunkGenerator generator,
            RandomSource random,
            BlockPos pos,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The double cast is needed because, at compile time, this mixin class is not a
        // PlacedFeature.
        PlacedFeature feature = (PlacedFeature) (Object) this;
        Identifier featureId = world.registryAccess()
                .lookupOrThrow(Registries.PLACED_FEATURE)
                .getKey(feature);
        // A feature not registered under a key has no id and is left alone.
        if (featureId == null) {
            return;
        }
        // Unlisted features stop here. shouldGenerateFeature resolves the id again, which maps a
        // canonical id to itself.
        String id = StructureLimiter.resolveFeatureId(featureId.toString());
        if (id == null) {
            return;
        }
        // Block coordinates are passed, so each placement position gets its own roll.
        boolean allowed = StructureLimiter.shouldGenerateFeature(
                id,
                world.getSeed(),
                pos.getX(),
                pos.getZ()
        );
        if (!allowed) {
            cir.setReturnValue(false);
        }
    }
}
