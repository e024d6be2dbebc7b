// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * These are plain MobEffect objects in this stub, unlike the game, where the MobEffects fields
     * are registry holders of MobEffect.
     */
    public static final MobEffect INVISIBILITY = new MobEffect();
    public static final MobEffect REGENERATION = new MobEffect();
}
