// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15248("players");

    public final String label;

    class_3419(String label) {
        this.label = label;
    }
}
