// Stand-in for Minecraft's LivingEntity: effects, last attacker and held item; effect removal posts NeoForge's event.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public LivingEntity lastHurtByMob;
    public ItemStack mainHandItem;

    public LivingEntity(Level level) { super(level); }

    @Override public boolean isInvisible() { return super.isInvisible() || hasEffect(MobEffects.INVISIBILITY); }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /**
     * Replaces any existing instance and always returns true; Minecraft merges into the existing
     * one with update() and posts NeoForge's effect events.
     */
    public boolean addEffect(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        if (NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect)).isCanceled()) return false;
        return effects.remove(effect) != null;
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public ItemStack getMainHandItem() { return mainHandItem; }
}
