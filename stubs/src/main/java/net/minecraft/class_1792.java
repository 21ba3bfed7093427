// Stand-in for Minecraft's Item: a plain item whose use does nothing.
package net.minecraft;

public class class_1792 {
    public final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return new class_1271<>("pass", player.method_5998(hand));
    }
}
