// Stand-in for Minecraft's ServerPlayer: joins its level and the server's player list; keeps the payloads it received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<CustomPacketPayload> received = new ArrayList<>();

    /**
     * Joins level and player list on construction; Minecraft does that in
     * PlayerList.placeNewPlayer.
     */
    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players.add(this);
        level.getServer().getPlayerList().getPlayers().add(this);
    }

    public MinecraftServer getServer() { return serverLevel().getServer(); }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, false); }
}
