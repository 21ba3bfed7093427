// Stand-in for Player Animator's IAnimation.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}
