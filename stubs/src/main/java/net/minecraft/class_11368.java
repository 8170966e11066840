// Stand-in for Minecraft's ReadView; the stand-in saves nothing.
package net.minecraft;

public interface class_11368 {
}
