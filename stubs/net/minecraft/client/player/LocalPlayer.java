// Stand-in for the game's local player: a UUID and a position.
package net.minecraft.client.player;

import java.util.UUID;

/**
 * The position is fixed when the player is built, unlike the game's player, which moves.
 */
public class LocalPlayer {
    private final UUID id = UUID.randomUUID();
    private final double x;
    private final double y;
    private final double z;

    public LocalPlayer(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID getUUID() {
        return id;
    }

    public UUID m_20148_() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }
}
