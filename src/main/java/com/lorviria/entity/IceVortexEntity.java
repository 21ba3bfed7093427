/*
 * Runs a short-lived hazard on the server. Each tick it raises a life counter and, at set counts,
 * chills, damages and chills again the living entities within 1.5 blocks of its bounding box,
 * skipping the owner given through setOwner. Life is written to and read from the "Life" tag, so a
 * reloaded vortex resumes its schedule, while the owner is kept only in memory. After 120 counts
 * the vortex discards itself. On each tick it is alive it also spawns a rotating ring, drifting
 * particles and occasional sparks through the server world.
 */
package com.lorviria.entity;

import com.lorviria.LorviRiaMod;
import com.lorviria.util.DamageHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class IceVortexEntity extends class_1297 {

    private int life = 0;

    /**
     * Removal happens only once life exceeds this, so ticks 1 to 120 run: damage lands at 20, 40,
     * ..., 120 (six hits), and the chill stack at 82 fires once because 164 is past the end.
     */
    private static final int DURATION = 120;

    /**
     * Skipped in every effect pass; when it is null, no entity is exempt.
     */
    private class_1309 owner;

    public IceVortexEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    @Override
    protected void method_5693() {}

    @Override
    protected void method_5749(class_2487 tag) {
        life = tag.method_10550("Life");
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("Life", life);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!method_37908().method_8608()) {
            life++;
            if (life > DURATION) {
                // The return also skips the particle block, so nothing is drawn on the removal
                // tick.
                method_31472();
                return;
            }

            // Apply effects to entities in range
            if (life == 1) {
                for (class_1309 entity : method_37908().method_18467(class_1309.class, method_5829().method_1014(1.5))) {
                    if (owner != null && entity == owner) continue;
                    class_1293 existing = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
                    // An entity with no current effect gets amplifier 0; a level 1 chill left by
                    // another vortex becomes 2.
                    int newLevel = existing != null ? existing.method_5578() + 1 : 0;
                    // Lasts past tick 82, so the stack there raises this level.
                    entity.method_6092(new class_1293(LorviRiaMod.BONE_CHILL_EFFECT, 100, newLevel, false, true, true));
                }
            }

            // Deal damage every second
            if (life % 20 == 0) {
                for (class_1309 entity : method_37908().method_18467(class_1309.class, method_5829().method_1014(1.5))) {
                    if (owner != null && entity == owner) continue;
                    DamageHelper.dealDamage(entity, method_48923().method_48831(), 0.5f);
                    entity.method_6092(new class_1293(LorviRiaMod.ICE_VORTEX_EFFECT, 40, 0, false, false, false));
                }
            }

            // Stack bone chill every 82 ticks
            if (life % 82 == 0) {
                for (class_1309 entity : method_37908().method_18467(class_1309.class, method_5829().method_1014(1.5))) {
                    if (owner != null && entity == owner) continue;
                    class_1293 existing = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
                    int newLevel = existing != null ? existing.method_5578() + 1 : 0;
                    entity.method_6092(new class_1293(LorviRiaMod.BONE_CHILL_EFFECT, 80, newLevel, false, false, false));
                }
            }
        }

        // Particle effects
        if (method_37908() instanceof class_3218 serverLevel) {
            double y = method_23318() + 0.1;
            int arms = 8;
            int particlesPerArm = 12;

            for (int i = 0; i < particlesPerArm; i++) {
                // The ring turns 0.2 radians per tick of age. Spacing is based on arms (8) while
                // 12 particles are placed, so particles 8 to 11 reuse the angles of 0 to 3, lifted
                // by i * 0.05.
                double angle = (field_6012 * 0.2) + (i * 2 * Math.PI / arms);
                double r = 1.2 + Math.sin(field_6012 * 0.1 + i) * 0.3;
                double x = method_23317() + Math.cos(angle) * r;
                double z = method_23321() + Math.sin(angle) * r;
                serverLevel.method_14199(class_2398.field_28013, x, y + (i * 0.05), z, 1, 0, 0.05, 0, 0.02);
            }

            for (int j = 0; j < 5; j++) {
                double x = method_23317() + (Math.random() - 0.5) * 1.5;
                double z = method_23321() + (Math.random() - 0.5) * 1.5;
                serverLevel.method_14199(class_2398.field_11204, x, y, z, 1, 0, 0.08, 0, 0.01);
            }

            // Every third tick of age adds one spark at a random angle on a 1.8-block circle.
            if (field_6012 % 3 == 0) {
                double angle = Math.random() * 2 * Math.PI;
                double x = method_23317() + Math.cos(angle) * 1.8;
                double z = method_23321() + Math.sin(angle) * 1.8;
                serverLevel.method_14199(class_2398.field_11207, x, y + 0.3, z, 1, 0, 0.02, 0, 0.0);
            }
        }
    }
}
