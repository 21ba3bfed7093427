// Stand-in for Minecraft's KeyboardInput: movement read from the held keys.
package net.minecraft;

public class class_743 extends class_744 {
    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        class_310 client = class_310.method_1551();
        field_3905 = (client.isHeld("forward") ? 1 : 0) - (client.isHeld("back") ? 1 : 0);
        field_3907 = (client.isHeld("left") ? 1 : 0) - (client.isHeld("right") ? 1 : 0);
        field_3904 = client.isHeld("jump");
        field_3903 = client.isHeld("sneak");
        if (slowDown) {
            field_3905 *= slowDownFactor;
            field_3907 *= slowDownFactor;
        }
    }
}
