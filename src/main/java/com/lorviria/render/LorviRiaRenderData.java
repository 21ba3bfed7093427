package com.lorviria.render;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Stores rendering data for a player's ice blast.
 */
@Environment(EnvType.CLIENT)
public class LorviRiaRenderData {
    // Track player render data
    public static final Map<UUID, LorviRiaRenderData> playerData = new HashMap<>();
    
    // Launched blast
    public boolean active = false;
    /**
     * Origin of the launched blast; the rendered position is startPos plus direction scaled by
     * progress times maxDistance.
     */
    public net.minecraft.class_243 startPos;
    public net.minecraft.class_243 direction;
    public float maxDistance = 50.0f;
    public long launchTick;
    
    // Start position of the released blast
    public net.minecraft.class_243 ownerPos;
    
    // Released blast flying to its target
    public boolean exploded = false;
    /**
     * When true the blast is drawn flying from ownerPos to targetPos instead of along direction.
     */
    public boolean released = false;
    public net.minecraft.class_243 targetPos;
    public float explosionRadius = 3.0f;
    public long releaseTick;
}
