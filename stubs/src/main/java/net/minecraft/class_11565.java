// Stand-in for Minecraft's ContainerUser: who has a container open.
package net.minecraft;

public interface class_11565 {
}
