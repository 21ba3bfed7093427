// Stand-in for Minecraft's WorldProperties.
package net.minecraft;

public interface class_5217 {
    boolean method_152();
}
