// Stand-in for Minecraft's ChunkGenerator: the structure mixin's target, which always succeeds on its own.
package net.minecraft.world.level.chunk;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ChunkGenerator {
    private boolean tryGenerateStructure(StructureSet.StructureSelectionEntry entry, StructureManager structureManager,
            RegistryAccess registryAccess, RandomState randomState, StructureTemplateManager templateManager, long seed,
            ChunkAccess chunk, ChunkPos chunkPos, SectionPos sectionPos, ResourceKey<Level> dimension) {
        // Ignores its arguments; Minecraft builds the chunk's structure start and returns whether
        // it is valid.
        return true;
    }
}
