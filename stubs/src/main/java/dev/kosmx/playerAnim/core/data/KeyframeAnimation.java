// Stand-in for Player Animator's KeyframeAnimation: an emote's name and stop tick.
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
    private final String name;
    private final int stopTick;

    public KeyframeAnimation(String name, int stopTick) {
        this.name = name;
        this.stopTick = stopTick;
    }

    public int getLength() {
        return stopTick;
    }

    @Override
    public String toString() {
        return name;
    }
}
