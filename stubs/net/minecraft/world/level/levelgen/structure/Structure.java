// Stand-in for Minecraft's Structure, bare: instances are told apart by their registry id.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
