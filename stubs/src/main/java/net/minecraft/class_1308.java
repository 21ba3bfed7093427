// Stand-in for Minecraft's MobEntity: a mob whose AI turns it to face the nearest player.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world, 0.23);
    }

    /**
     * Turns at once to face the nearest living player at any distance; Minecraft's look goals have
     * a limited range and turn gradually.
     */
    @Override
    protected void method_6023() {
        class_1657 nearest = null;
        for (class_1297 e : method_37908().entities()) {
            if (e instanceof class_1657 p && p.method_5805() && (nearest == null || method_5858(p) < method_5858(nearest))) {
                nearest = p;
            }
        }
        if (nearest != null) {
            float yaw = (float) Math.IEEEremainder(Math.toDegrees(Math.atan2(nearest.method_23321() - method_23321(), nearest.method_23317() - method_23317())) - 90, 360);
            method_36456(yaw);
            field_6241 = yaw;
            field_6283 = yaw;
        }
    }
}
