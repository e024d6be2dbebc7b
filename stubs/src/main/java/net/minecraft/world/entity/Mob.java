// Stand-in for Minecraft's Mob: its type and target; setTarget posts NeoForge's LivingChangeTargetEvent first.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    public final ResourceLocation type;
    private LivingEntity target;

    public Mob(ResourceLocation type, Level level) {
        super(level);
        this.type = type;
    }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity newTarget) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget));
        if (!event.isCanceled()) target = event.getNewAboutToBeSetTarget();
    }
}
