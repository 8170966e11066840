// Stand-in for Minecraft's DamageSource.
package net.minecraft;

public final class class_1282 {
}
