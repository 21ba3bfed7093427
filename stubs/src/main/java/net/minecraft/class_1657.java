// Stand-in for Minecraft's PlayerEntity: a held stack, attack and eye height.
package net.minecraft;

/**
 * Attacking always deals a flat 1 damage, with no weapon, cooldown or critical hit as in
 * Minecraft.
 */
public abstract class class_1657 extends class_1309 {
    public class_1799 mainHand = new class_1799(new class_1792("stick"), 16);
    public int selectedSlot;

    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world, 0.1);
    }

    @Override
    protected float eyeHeight() {
        return 1.62f;
    }

    /**
     * Ignores the hand, so the off hand also gives this stack, unlike Minecraft.
     */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public void method_7324(class_1297 target) {
        if (target.method_5643(method_48923().playerAttack(), 1.0f) && target instanceof class_1309 living) {
            living.method_6005(0.4, method_23317() - target.method_23317(), method_23321() - target.method_23321());
        }
    }
}
