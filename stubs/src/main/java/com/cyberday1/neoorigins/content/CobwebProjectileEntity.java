// Stand-in for neoorigins' cobweb projectile.
package com.cyberday1.neoorigins.content;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class CobwebProjectileEntity extends Projectile {
    public CobwebProjectileEntity(Level level) { super(level); }
}
