// Stand-in for Player Animator's AnimationStack: a player's animation layers, logged when added and removed.
package dev.kosmx.playerAnim.api.layered;

import game.Game;

import java.util.ArrayList;
import java.util.List;

public class AnimationStack {
    private final String owner;
    private final List<IAnimation> layers = new ArrayList<>();

    public AnimationStack(String owner) {
        this.owner = owner;
    }

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(layer);
        Game.log("animation layer added to %s", owner);
    }

    public boolean removeLayer(IAnimation layer) {
        boolean removed = layers.remove(layer);
        if (removed) {
            Game.log("animation layer removed from %s: %s", owner, layer);
        }
        return removed;
    }

    @Override
    public String toString() {
        return layers.toString();
    }
}
