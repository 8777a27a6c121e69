// Stand-in for Minecraft's ParticleRenderType: begin and end of a batch, and the two vanilla sheets that the code uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.inventory.InventoryMenu;

public interface ParticleRenderType {
    ParticleRenderType f_107429_ = sheet("TERRAIN_SHEET", InventoryMenu.f_39692_);
    ParticleRenderType f_107432_ = sheet("PARTICLE_SHEET_LIT", TextureAtlas.f_118260_);

    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    void m_6294_(Tesselator tesselator);

    private static ParticleRenderType sheet(String name, net.minecraft.resources.ResourceLocation atlas) {
        return new ParticleRenderType() {
            // This stub leaves blending alone; Minecraft's terrain sheet enables default blending
            // and its lit particle sheet disables it.
            public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
                RenderSystem.depthMask(true);
                RenderSystem.setShaderTexture(0, atlas);
                builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            }

            public void m_6294_(Tesselator tesselator) { tesselator.m_85914_(); }

            public String toString() { return name; }
        };
    }
}
