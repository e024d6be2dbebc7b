// Stand-in for NeoForge's MobEffectEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class MobEffectEvent extends LivingEvent {
    protected MobEffectEvent(LivingEntity entity) { super(entity); }

    public static class Remove extends MobEffectEvent implements ICancellableEvent {
        private final MobEffect effect;

        public Remove(LivingEntity entity, MobEffect effect) {
            super(entity);
            this.effect = effect;
        }

        public MobEffect getEffect() { return effect; }

        /**
         * Reads the entity's effect at each call, while NeoForge's event stores the instance.
         */
        public MobEffectInstance getEffectInstance() { return getEntity().getEffect(effect); }
    }
}
