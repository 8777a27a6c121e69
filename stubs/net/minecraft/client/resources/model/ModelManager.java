// Stand-in for Minecraft's ModelManager: bakes the additional models that were registered from the JSON that their mod ships; any other is the missing model.
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModelManager {
    private final Map<ResourceLocation, BakedModel> bakedRegistry = new HashMap<>();
    private final BakedModel missingModel = SimpleBakedModel.cube(TextureAtlas.sprite(TextureAtlas.MISSING));

    public BakedModel getModel(ResourceLocation location) { return bakedRegistry.getOrDefault(location, missingModel); }

    /** The resource reload: asks the mods for their additional models, then bakes each one whose JSON is found. */
    public void reload() {
        // Only models registered through ModelEvent.RegisterAdditional are baked here; the game
        // also bakes every block and item model, which in this stub resolve to the missing model.
        Set<ResourceLocation> additional = new HashSet<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModelEvent.RegisterAdditional(additional));
        bakedRegistry.clear();
        for (ResourceLocation location : additional) {
            String path = "/assets/" + location.m_135827_() + "/models/" + location.m_135815_() + ".json";
            try (InputStream in = ModelManager.class.getResourceAsStream(path)) {
                if (in != null) bakedRegistry.put(location, bake(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }
    }

    private static BakedModel bake(JsonObject json) {
        JsonObject textures = json.getAsJsonObject("textures");
        SimpleBakedModel model = new SimpleBakedModel(sprite(textures, "#particle"));
        // Parent models are not followed here, so elements and textures come from this JSON alone,
        // while the game inherits them from the parent.
        for (JsonElement element : json.getAsJsonArray("elements")) {
            JsonObject box = element.getAsJsonObject();
            float[] from = floats(box.getAsJsonArray("from")), to = floats(box.getAsJsonArray("to"));
            for (Map.Entry<String, JsonElement> entry : box.getAsJsonObject("faces").entrySet()) {
                JsonObject face = entry.getValue().getAsJsonObject();
                // A face without uv gets the whole sprite here, while the game derives its default
                // uv from the element's from and to.
                model.add(face.has("cullface") ? Direction.valueOf(face.get("cullface").getAsString().toUpperCase()) : null,
                        Direction.valueOf(entry.getKey().toUpperCase()), from, to,
                        face.has("uv") ? floats(face.getAsJsonArray("uv")) : new float[] {0, 0, 16, 16},
                        sprite(textures, face.get("texture").getAsString()),
                        face.has("tintindex") ? face.get("tintindex").getAsInt() : -1);
            }
        }
        return model;
    }

    private static TextureAtlasSprite sprite(JsonObject textures, String reference) {
        String name = reference;
        while (name.startsWith("#")) {
            JsonElement target = textures.get(name.substring(1));
            if (target == null) return TextureAtlas.sprite(TextureAtlas.MISSING);
            name = target.getAsString();
        }
        return TextureAtlas.sprite(new ResourceLocation(name));
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) values[i] = array.get(i).getAsFloat();
        return values;
    }
}
