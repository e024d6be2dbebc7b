// Stand-in for the Minecraft client: its model manager and item renderer; the loader makes a fresh one per client start.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
    private static Minecraft instance;
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public ModelManager getModelManager() { return modelManager; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
}
