// Stand-in for Minecraft's ClientPlayerEntity: the local player, moved by its input.
package net.minecraft;

public class class_746 extends class_742 {
    public class_744 field_3913 = new class_743();

    public class_746(class_638 world) {
        super(world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public void method_6007() {
        // Slows by last tick's sneak key; Minecraft's checks the sneaking or crawling pose.
        field_3913.method_3129(field_3913.field_3903, 0.3f);
        super.method_6007();
    }

    @Override
    protected void method_6023() {
        field_6212 = field_3913.field_3907;
        field_6250 = field_3913.field_3905;
        if (field_3913.field_3904 && isOnGround()) {
            method_6043();
        }
    }

    public boolean method_22120() {
        return field_3913.field_3905 != 0 || field_3913.field_3907 != 0;
    }
}
