// Stand-in for Minecraft's Biome: a biome, known by its key.
package net.minecraft;

public final class class_1959 {
}
