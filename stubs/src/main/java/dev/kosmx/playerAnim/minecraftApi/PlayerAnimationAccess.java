// Stand-in for Player Animator's PlayerAnimationAccess: one animation stack per client player.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_742;

public class PlayerAnimationAccess {
    public static final Map<class_742, AnimationStack> STACKS = new HashMap<>();

    public static AnimationStack getPlayerAnimLayer(class_742 player) {
        return STACKS.computeIfAbsent(player, p -> new AnimationStack(p.name));
    }
}
