// Stand-in for Minecraft's Level, bare: only its name is used.
package net.minecraft.world.level;

public class Level {
}
