// Stand-in for Minecraft's server: its player list and its commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }
}
