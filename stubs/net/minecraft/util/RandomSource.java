// Stand-in for Minecraft's RandomSource, bare: only its name is used.
package net.minecraft.util;

public interface RandomSource {
}
