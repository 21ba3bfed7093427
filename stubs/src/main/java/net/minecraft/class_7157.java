// Stand-in for Minecraft's CommandRegistryAccess; the mod's commands read nothing from it.
package net.minecraft;

public class class_7157 {
}
