// Stand-in for Minecraft's ClientPlayNetworkHandler; the mod's receivers do not use it.
package net.minecraft;

public class class_634 {
}
