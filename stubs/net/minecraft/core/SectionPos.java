// Stand-in for Minecraft's SectionPos, bare: only its name is used.
package net.minecraft.core;

public class SectionPos {
}
