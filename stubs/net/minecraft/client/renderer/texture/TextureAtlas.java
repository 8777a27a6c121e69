// Stand-in for Minecraft's TextureAtlas: each sprite asked for gets its own 16x16 slot of a 1024x1024 atlas.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
    public static final ResourceLocation MISSING = new ResourceLocation("missingno");
    private static final Map<ResourceLocation, TextureAtlasSprite> SPRITES = new HashMap<>();
    private static final int SLOTS = 64;

    public static synchronized TextureAtlasSprite sprite(ResourceLocation name) {
        return SPRITES.computeIfAbsent(name, n -> {
            // Slots follow the order of first request, while the game's atlas places its sprites
            // when resources load.
            int slot = SPRITES.size();
            float u = (slot % SLOTS) / (float) SLOTS, v = (slot / SLOTS) / (float) SLOTS;
            return new TextureAtlasSprite(n, u, u + 1.0F / SLOTS, v, v + 1.0F / SLOTS);
        });
    }
}
