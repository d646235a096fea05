/*
 * Hooks the chunk generator's attempt to start a structure in a chunk. It cancels the attempt,
 * returning false, when the limiter's roll rejects that structure; otherwise the game's own code
 * runs unchanged.
 */
package renvanix.reductstructure.mixin;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import renvanix.reductstructure.worldgen.StructureLimiter;

@Mixin(ChunkGenerator.class)
public abstract class StructureGenerationMixin {
    /**
     * HEAD with cancellable lets setReturnValue end the method before any structure work is done.
     * remap false makes Mixin use the target name as written.
     */
    @Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true, remap = false)
    private void reductstructure$limitStructure(
            StructureSet.StructureSelectionEntry entry,
            StructureManager structureManager,
            RegistryAccess registryAccess,
            RandomState randomState,
            StructureTemplateManager templateManager,
            long seed,
            ChunkAccess chunk,
            ChunkPos chunkPos,
            SectionPos sectionPos,
            ResourceKey<Level> dimension,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The selection entry holds the structure as a registry holder; value unwraps it for the
        // key lookup.
        Structure structure = entry.structure().value();

        // lookupOrThrow throws if the structure registry is absent, and getKey gives null for a
        // structure that is not registered.
        Identifier structureId = registryAccess
                .lookupOrThrow(Registries.STRUCTURE)
                .getKey(structure);
        if (structureId == null) {
            return;
        }

        // Chunk coordinates and the seed parameter feed the roll, so a given seed, chunk and
        // structure id always get the same answer.
        boolean allowed = StructureLimiter.shouldGenerate(
                structureId.toString(),
                seed,
                chunkPos.x,
                chunkPos.z
        );

        if (!allowed) {
            cir.setReturnValue(false);
        }
    }
}
