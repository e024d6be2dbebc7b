// Stand-in for Minecraft's CommandSourceStack: who performs a command, and whether its output is suppressed.
package net.minecraft.commands;

import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity entity, boolean silent) {
    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(entity, true); }
}
