// Stand-in for Minecraft's StopSoundS2CPacket: stops a sound on the client.
package net.minecraft;

public class class_2770 implements class_2596 {
    private final class_2960 sound;
    private final class_3419 category;

    public class_2770(class_2960 sound, class_3419 category) {
        this.sound = sound;
        this.category = category;
    }

    @Override
    public String toString() {
        return "stop_sound " + sound + " " + category.label;
    }
}
