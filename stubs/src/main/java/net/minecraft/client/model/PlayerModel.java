// Stand-in for Minecraft's PlayerModel: the head bone at the model's origin.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    public final ModelPart head = new ModelPart(List.of(), Map.of());

    public ModelPart getHead() { return head; }
}
