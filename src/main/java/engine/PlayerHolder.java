/*
 * Keeps a fixed reference to one Player.
 */
package engine;

import player.Player;

public final class PlayerHolder {
    public final Player player;

    public PlayerHolder(Player player) {
        this.player = player;
    }
}
