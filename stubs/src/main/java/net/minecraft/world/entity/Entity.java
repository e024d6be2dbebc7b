// Stand-in for Minecraft's Entity: its state in plain fields; tick() posts NeoForge's entity tick events.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final Level level;
    public BlockPos position = new BlockPos(0, 0, 0);
    public boolean invisible;
    public boolean crouching;
    public boolean horizontalCollision;
    public float fallDistance;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Entity(Level level) { this.level = level; }

    public int getId() { return id; }

    public Set<String> getTags() { return tags; }

    public boolean addTag(String tag) { return tags.add(tag); }

    public boolean removeTag(String tag) { return tags.remove(tag); }

    public Level level() { return level; }

    public BlockPos blockPosition() { return position; }

    public boolean isInvisible() { return invisible; }

    public boolean isCrouching() { return crouching; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void resetFallDistance() { fallDistance = 0; }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get()); }

    /**
     * Only posts the two events; Minecraft's tick runs the entity's update, and NeoForge posts
     * these around that call.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(this));
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
    }
}
