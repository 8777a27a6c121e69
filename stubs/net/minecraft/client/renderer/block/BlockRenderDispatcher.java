// Stand-in for Minecraft's BlockRenderDispatcher: each block's model is a cube with its block texture; air has no quads.
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockRenderDispatcher {
    private final Map<BlockState, BakedModel> models = new HashMap<>();

    public BakedModel m_110910_(BlockState state) {
        return models.computeIfAbsent(state, s -> {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(s.m_60734_());
            if (s.m_60795_() || s.m_60734_().m_7514_(s) != RenderShape.MODEL || id == null) {
                return new SimpleBakedModel(TextureAtlas.sprite(TextureAtlas.MISSING));
            }
            // Every block that renders as a model gets a full cube textured block/<name> in this
            // stub, whereas the game returns the model baked from the block's blockstate JSON.
            return SimpleBakedModel.cube(TextureAtlas.sprite(new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_())));
        });
    }
}
