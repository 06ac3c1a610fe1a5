// Stand-in for the game's player-list entry: only its latency.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    private final int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    public int getLatency() {
        return latency;
    }

    public int m_105330_() {
        return latency;
    }
}
