// Stand-in for Minecraft's MinecraftServer: the host that a server extends; the overworld is null until it is created.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public abstract class MinecraftServer {
    protected ServerLevel overworld;

    public ServerLevel overworld() {
        return overworld;
    }
}
