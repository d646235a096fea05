// Stand-in for Minecraft's StructureManager, bare: only its name is used.
package net.minecraft.world.level;

public class StructureManager {
}
