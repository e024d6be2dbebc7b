// Stand-in for Minecraft's ModelManager: bakes each registered model from assets/<ns>/models/<path>.json; a missing file
// gives no model.
package net.minecraft.client.resources.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public final Map<ModelResourceLocation, BakedModel> models = new LinkedHashMap<>();

    /**
     * Minecraft returns its missing model for an unknown location, while this returns null.
     */
    public BakedModel getModel(ModelResourceLocation location) { return models.get(location); }

    public void bake(Iterable<ModelResourceLocation> locations) {
        for (ModelResourceLocation location : locations) {
            String path = "assets/" + location.id().namespace() + "/models/" + location.id().path() + ".json";
            try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Reads only textures.layer0, while Minecraft also resolves parents and elements.
                models.put(location, new BakedModel(location, ResourceLocation.parse(json.getAsJsonObject("textures").get("layer0").getAsString())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
