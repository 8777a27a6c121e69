// Stand-in for Mojang's RenderSystem: there is no GPU here, so each call does nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void depthMask(boolean flag) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    /**
     * setShader never calls the supplier here, whereas Mojang's RenderSystem calls it and installs
     * the returned shader.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void enableDepthTest() {}

    public static void defaultBlendFunc() {}

    /**
     * blendFunc drops both factors here, whereas Mojang's sets the GL blend function, so the
     * flash's additive blending is not exercised.
     */
    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {}
}
