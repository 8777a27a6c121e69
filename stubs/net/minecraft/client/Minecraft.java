// Stand-in for Minecraft's client: its particle engine, level, block colours, block renderer and model manager.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
    private static Minecraft instance;

    public final ParticleEngine f_91061_ = new ParticleEngine(new TextureManager());
    public ClientLevel f_91073_;
    private final BlockColors blockColors = new BlockColors();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ModelManager modelManager = new ModelManager();

    /**
     * This stub creates the client on first call; Minecraft's getInstance only returns the
     * instance its constructor stored.
     */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** The resource reload: particle providers and their sprites, then models. */
    public void reloadResources() {
        f_91061_.reload();
        modelManager.reload();
    }

    public void setLevel(ClientLevel level) {
        f_91073_ = level;
        f_91061_.m_107342_(level);
    }

    public BlockColors m_91298_() { return blockColors; }

    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    public ModelManager m_91304_() { return modelManager; }
}
