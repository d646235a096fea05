// Stand-in for Minecraft's StructureTemplateManager, bare: only its name is used.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
