// Stand-in for Minecraft's StructureSet: only its selection entry.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

public class StructureSet {
    public record StructureSelectionEntry(Holder<Structure> structure) {
    }
}
