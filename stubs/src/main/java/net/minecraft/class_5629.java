// Stand-in for Minecraft's EntityTrackingListener.
package net.minecraft;

public interface class_5629 {
}
