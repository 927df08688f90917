// Stand-in for Minecraft's ServerLevel: a world's game time, advanced by the host.
package net.minecraft.server.level;

public class ServerLevel {
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
