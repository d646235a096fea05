// Stand-in for Minecraft's ChunkAccess, bare: only its name is used.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
