// Stand-in for Minecraft's RandomState, bare: only its name is used.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
