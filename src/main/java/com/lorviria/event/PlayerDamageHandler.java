package com.lorviria.event;

import com.lorviria.LorviRiaMod;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class PlayerDamageHandler {
    public static void register() {
        // Returning false cancels the damage event entirely; any non-negative amount is always
        // allowed.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // If the entity has Ice Blast and the amount is negative
            if (entity.method_6059(LorviRiaMod.ICE_BLAST_EFFECT) && amount < 0) {
                // Negative damage = healing, block it
                return false;
            }
            return true;
        });
    }
}
