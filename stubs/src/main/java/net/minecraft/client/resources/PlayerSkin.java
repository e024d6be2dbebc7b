// Stand-in for Minecraft's PlayerSkin.
package net.minecraft.client.resources;

public class PlayerSkin {
    public enum Model { WIDE, SLIM }
}
