// Stand-in for Minecraft's NbtCompound; nothing here saves entities, so it holds nothing.
package net.minecraft;

public class class_2487 {
}
