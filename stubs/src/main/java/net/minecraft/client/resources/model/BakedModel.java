// Stand-in for Minecraft's BakedModel: a model baked from its JSON, with its first texture layer.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ModelResourceLocation location, ResourceLocation texture) {
}
