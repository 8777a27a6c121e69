// Stand-in for Minecraft's ParticleEngine: providers by particle type, sprite sets read from the particle definitions, and the live particles by render type.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class ParticleEngine {
    private static final Logger LOGGER = LogUtils.getLogger();

    protected ClientLevel f_107287_;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new IdentityHashMap<>();
    /**
     * In this stub, render types are drawn in the order they first received a particle; Minecraft
     * draws its own types in a fixed order.
     */
    private final Map<ParticleRenderType, Queue<Particle>> particles = new LinkedHashMap<>();
    private final Queue<Particle> particlesToAdd = new ArrayDeque<>();
    private final TextureManager textureManager;

    public ParticleEngine(TextureManager textureManager) { this.textureManager = textureManager; }

    public void m_107342_(ClientLevel level) {
        this.f_107287_ = level;
        particles.clear();
        particlesToAdd.clear();
    }

    /** The resource reload: the mods register their providers again. */
    public void reload() {
        providers.clear();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterParticleProvidersEvent(this));
    }

    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // This stub reads the sprites from the resources at once; Minecraft registers an empty
        // sprite set here and fills it from the particle atlas during its resource reload.
        providers.put(type, registration.m_107419_(new MutableSpriteSet(loadSprites(type))));
    }

    private List<TextureAtlasSprite> loadSprites(ParticleType<?> type) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String path = "/assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + path);
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                boolean found = ParticleEngine.class.getResource("/assets/" + name.m_135827_() + "/textures/particle/" + name.m_135815_() + ".png") != null;
                if (!found) LOGGER.warn("Missing particle sprite {}", name);
                sprites.add(TextureAtlas.sprite(found ? name : TextureAtlas.MISSING));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return sprites;
    }

    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        return provider == null ? null : provider.m_6966_(options, f_107287_, x, y, z, xd, yd, zd);
    }

    public void m_107344_(Particle particle) { particlesToAdd.add(particle); }

    public void m_107388_() {
        for (Queue<Particle> queue : particles.values()) {
            queue.removeIf(particle -> {
                particle.m_5989_();
                return !particle.m_107276_();
            });
        }
        Particle particle;
        while ((particle = particlesToAdd.poll()) != null) {
            // Each render type's list is an unbounded ArrayDeque in this stub; Minecraft uses an
            // EvictingQueue of 16384, which drops the oldest particle when full.
            particles.computeIfAbsent(particle.m_7556_(), type -> new ArrayDeque<>()).add(particle);
        }
    }

    /** Draws each live particle, batched between its render type's begin and end. */
    public void render(Camera camera, float partialTicks) {
        Tesselator tesselator = Tesselator.m_85913_();
        particles.forEach((type, queue) -> {
            if (queue.isEmpty()) return;
            type.m_6505_(tesselator.m_85915_(), textureManager);
            queue.forEach(particle -> particle.m_5744_(tesselator.m_85915_(), camera, partialTicks));
            type.m_6294_(tesselator);
        });
    }

    public List<Particle> liveParticles() {
        return particles.values().stream().flatMap(Queue::stream).toList();
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites;

        MutableSpriteSet(List<TextureAtlasSprite> sprites) { this.sprites = sprites; }

        public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / lifetime); }

        public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
