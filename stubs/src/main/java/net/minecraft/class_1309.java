// Stand-in for Minecraft's LivingEntity: health, attributes, status effects, damage, movement.
package net.minecraft;

import game.Game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public float field_6212;
    public float field_6220;
    public float field_6241;
    public float field_6250;
    public float field_6259;
    public float field_6283;
    public int armor;
    private float health = 20;
    private float lastDamageTaken;
    private final class_5131 attributes = new class_5131();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Random rng = new Random();
    private final class_5819 random = rng::nextFloat;

    /**
     * Only max health and movement speed exist here, so method_5996 gives null for any other
     * attribute; Minecraft gives living entities the full set.
     */
    protected class_1309(class_1299<?> type, class_1937 world, double speed) {
        super(type, world);
        attributes.instances.put(class_5134.field_23716, new class_1324(class_5134.field_23716, 20));
        attributes.instances.put(class_5134.field_23719, new class_1324(class_5134.field_23719, speed));
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        field_6259 = field_6241;
        if (!method_37908().method_8608()) {
            tickStatusEffects();
        }
        if (field_6008 > 0) {
            field_6008--;
        }
        method_6007();
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            class_1291 type = effect.method_5579();
            if (type.method_5552(effect.method_5584(), effect.method_5578())) {
                type.method_5572(this, effect.method_5578());
            }
            if (--effect.duration <= 0 && effects.get(type) == effect) {
                effects.remove(type);
                onEffectRemoved(effect);
            }
        }
    }

    public void method_6007() {
        if (!method_37908().method_8608() && field_6012 % 40 == 0 && this.method_32314()) {
            method_5643(method_48923().freeze(), 1.0f);
        }
        method_6023();
        if (movesItself()) {
            travel();
        }
    }

    protected boolean movesItself() {
        return true;
    }

    protected void method_6023() {
    }

    /**
     * The ground is a flat plane at y 0 with no blocks. Horizontal velocity keeps 0.546 of itself
     * each tick even in the air, where Minecraft keeps 0.91, and input always uses the full speed
     * value: 1.0 becomes 0.546, then 0.298.
     */
    private void travel() {
        double speed = method_5996(class_5134.field_23719).getValue();
        double rad = Math.toRadians(method_36454());
        class_243 v = method_18798();
        double vx = v.field_1352 + (field_6212 * Math.cos(rad) - field_6250 * Math.sin(rad)) * speed;
        double vz = v.field_1350 + (field_6250 * Math.cos(rad) + field_6212 * Math.sin(rad)) * speed;
        double y = method_23318() + v.field_1351;
        double vy = (v.field_1351 - 0.08) * 0.98;
        if (y <= 0) {
            y = 0;
            vy = 0;
        }
        method_5814(method_23317() + vx, y, method_23321() + vz);
        method_18800(vx * 0.546, vy, vz * 0.546);
    }

    public boolean isOnGround() {
        return method_23318() <= 0;
    }

    /**
     * Always 0.42 upward; Minecraft adds jump boost and a forward push while sprinting.
     */
    public void method_6043() {
        class_243 v = method_18798();
        method_18800(v.field_1352, 0.42, v.field_1350);
    }

    /**
     * No knockback resistance is applied, the vertical push also happens in the air, and a zero
     * direction leaves velocity untouched, where Minecraft would still halve it.
     */
    public void method_6005(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length == 0) {
            return;
        }
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / length * strength, Math.min(0.4, v.field_1351 / 2 + strength),
                v.field_1350 / 2 - z / length * strength);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(method_6063(), health));
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).getValue();
    }

    public void method_6025(float amount) {
        if (health > 0) {
            method_6033(health + amount);
        }
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.instances.get(attribute);
    }

    /**
     * Always an empty air stack, since nothing is held here.
     */
    public class_1799 method_5998(class_1268 hand) {
        return new class_1799(new class_1792("air"), 0);
    }

    public class_5819 method_6051() {
        return random;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || !method_5805()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            Game.log("damage %s %.2f (%s) refused", name, amount, source);
            return false;
        }
        float dealt = amount;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) {
                Game.log("damage %s %.2f (%s) ignored: hurt cooldown", name, amount, source);
                return false;
            }
            dealt = amount - lastDamageTaken;
        } else {
            field_6008 = 20;
        }
        lastDamageTaken = amount;
        dealt = method_6036(source, method_6132(source, dealt));
        method_6033(health - dealt);
        Game.log("damage %s %.2f (%s) -> health %.2f/%.2f", name, dealt, source, health, method_6063());
        // Dying only logs; Minecraft also applies knockback, hurt effects and death handling.
        if (health <= 0) {
            Game.log("died %s", name);
        }
        return true;
    }

    /**
     * Minecraft's armor formula with toughness fixed at 0 and no armor wear: armor 10 and 8 damage
     * give cut max(2, 10 - 4) = 6 and 8 × (1 - 6/25) = 6.08.
     */
    protected float method_6132(class_1282 source, float amount) {
        if (source.bypassesArmor() || armor <= 0) {
            return amount;
        }
        float cut = Math.min(20, Math.max(armor * 0.2f, armor - amount / 2));
        return amount * (1 - cut / 25);
    }

    /**
     * Unchanged here; Minecraft lowers the damage for the resistance effect and protection
     * enchantments.
     */
    protected float method_6036(class_1282 source, float amount) {
        return amount;
    }

    public boolean method_6092(class_1293 effect) {
        class_1291 type = effect.method_5579();
        class_1293 old = effects.get(type);
        // A weaker effect, or an equal one that doesn't last longer, is refused outright;
        // Minecraft can keep a weaker, longer one hidden to resume later.
        if (old != null && effect.method_5578() < old.method_5578()
                || old != null && effect.method_5578() == old.method_5578() && effect.method_5584() <= old.method_5584()) {
            return false;
        }
        effects.put(type, effect);
        Game.log("effect added %s %s", name, effect);
        if (!method_37908().method_8608()) {
            if (old != null) {
                type.method_5562(this, attributes, old.method_5578());
            }
            type.method_5555(this, attributes, effect.method_5578());
        }
        return true;
    }

    public boolean method_6016(class_1291 type) {
        class_1293 effect = effects.remove(type);
        if (effect == null) {
            return false;
        }
        onEffectRemoved(effect);
        return true;
    }

    public boolean method_6012() {
        if (method_37908().method_8608() || effects.isEmpty()) {
            return false;
        }
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            effects.remove(effect.method_5579());
            onEffectRemoved(effect);
        }
        return true;
    }

    private void onEffectRemoved(class_1293 effect) {
        Game.log("effect removed %s %s", name, effect.method_5579());
        if (!method_37908().method_8608()) {
            effect.method_5579().method_5562(this, attributes, effect.method_5578());
        }
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    public class_1293 method_6112(class_1291 type) {
        return effects.get(type);
    }

    /** Takes health, max health and effects from the server's entity, as the client receives them. */
    public void copyStateFrom(class_1309 server) {
        for (Map.Entry<class_1320, class_1324> e : attributes.instances.entrySet()) {
            e.getValue().copyFrom(server.attributes.instances.get(e.getKey()));
        }
        health = server.health;
        effects.clear();
        for (class_1293 e : server.effects.values()) {
            effects.put(e.method_5579(), new class_1293(e.method_5579(), e.method_5584(), e.method_5578()));
        }
    }
}
