// Stand-in for Minecraft's WriteView; the stand-in saves nothing.
package net.minecraft;

public interface class_11372 {
}
