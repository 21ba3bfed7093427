// Stand-in for Minecraft's DamageType: what a damage_type data file holds.
package net.minecraft;

public class class_8110 {
    public final String messageId;
    public final float exhaustion;
    public final boolean bypassesArmor;

    public class_8110(String messageId, float exhaustion, boolean bypassesArmor) {
        this.messageId = messageId;
        this.exhaustion = exhaustion;
        this.bypassesArmor = bypassesArmor;
    }
}
