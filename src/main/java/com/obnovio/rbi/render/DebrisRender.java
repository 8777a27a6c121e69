/*
 * Spawns and draws a small spinning shard that takes on the look of a block. Provider reads the
 * block state just behind the spawn point, measured against the motion, and uses a fixed default
 * state when m_60795_ holds for it. The constructor copies that block's sprites and tint colours
 * onto the quads of a shard model and registers the particle in a shared queue whose size is
 * capped by DEBRIS_MAX_AMOUNT. Each tick, m_5989_ applies gravity, moves the shard, bounces it off
 * walls, floors and ceilings, and spins it until f_107218_ is set. m_5744_ builds a pose from the
 * interpolated position and rotation, then emits the cached quads either once as opaque geometry
 * or twice as blended glass layers.
 */
package com.obnovio.rbi.render;

import com.obnovio.rbi.RBI;
import com.obnovio.rbi.RBIConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.common.Tags;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class DebrisRender extends Particle {
    /**
     * Within this class, only clearQueue writes to LOGGER.
     */
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by all instances: the constructor appends each new particle at the tail, so the head
     * holds the oldest one still tracked. The concurrent deque allows adds, removeIf and pollFirst
     * without external locking.
     */
    private static final ConcurrentLinkedDeque<DebrisRender> DEBRIS_QUEUE = new ConcurrentLinkedDeque<>();
    /**
     * Set by m_107274_. The constructor's removeIf reads it to purge particles that ended on their
     * own before they count against the cap.
     */
    private boolean isDead = false;
    /**
     * Built once in the constructor from the shard model. Tint index 1 marks the single outer face
     * and 0 marks every other face, and m_5744_ picks the colour by that index.
     */
    private final List<BakedQuad> cachedQuads = new ArrayList<>();
    /**
     * Selects the two-layer blended glass path in m_5744_ instead of the opaque path.
     */
    private final boolean isGlass;
    /**
     * Tint index 0 of the block, split into channels in the 0..1 range.
     */
    private final float rCol, gCol, bCol;
    /**
     * Packed 0xRRGGBB tints: m_5744_ uses outerColor for quads with tint index 1 and innerColor
     * for all others.
     */
    private final int innerColor;
    private final int outerColor;
    /**
     * Covers a whole quad in the first glass layer. Falls back to the block's own particle icon if
     * the lookup fails.
     */
    private final TextureAtlasSprite solidSprite;

    /**
     * Angles are in degrees and feed the axis rotations in m_5744_. Each speed is added to its
     * angle once per tick while f_107218_ is false.
     */
    private float rotX, rotY, rotZ;
    private float rotSpeedX, rotSpeedY, rotSpeedZ;

    /**
     * Steps run in a set order: sprites and tints are read before the shard quads are rebuilt,
     * because rebuilding needs them. The queue is touched last, so the particle is fully built
     * before anything can poll it.
     */
    protected DebrisRender(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, BlockState state) {
        super(level, x, y, z);
        this.m_107250_(0.05F, 0.05F);

        // Initial motion comes straight from dx, dy and dz. m_5989_ reads and rewrites these three
        // fields every tick.
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
        // Scales the 0.04 gravity step in m_5989_, so vertical speed drops by 0.072 per tick
        // before damping.
        this.f_107226_ = 1.8F;
        // Multiplies all three velocity components at the end of every tick.
        this.f_172258_ = 0.98F;
        this.f_107219_ = true;
        // m_5989_ compares the age counter against this value; the configured lifetime is extended
        // by a per-particle random amount.
        this.f_107225_ = RBIConfig.DEBRIS_LIFETIME.get() + this.f_107223_.m_188503_(20);

        // The starting point is pushed 5% of the velocity along the motion. The copies that follow
        // make the first frame interpolate from this same point, not from the raw spawn point.
        this.m_107264_(x + dx * 0.05, y + dy * 0.05, z + dz * 0.05);
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Random starting angles keep shards from all facing the same way.
        this.rotX = this.f_107223_.m_188501_() * 360.0F;
        this.rotY = this.f_107223_.m_188501_() * 360.0F;
        this.rotZ = this.f_107223_.m_188501_() * 360.0F;

        // Subtracting 0.5 centres each spin speed on zero, so an axis can turn either way.
        this.rotSpeedX = (this.f_107223_.m_188501_() - 0.5F) * 50.0F;
        this.rotSpeedY = (this.f_107223_.m_188501_() - 0.5F) * 50.0F;
        this.rotSpeedZ = (this.f_107223_.m_188501_() - 0.5F) * 50.0F;

        // Glass is detected either by its sound type or by the glass tag.
        this.isGlass = state.m_60827_() == SoundType.f_56744_ || state.m_204336_(Tags.Blocks.GLASS);
        Minecraft mc = Minecraft.m_91087_();

        // A result of -1 means no tint applies, so it is replaced by white.
        int baseTint = mc.m_91298_().m_92577_(state, level, BlockPos.m_274561_(x, y, z), 0);
        if (baseTint == -1) {
            baseTint = 0xFFFFFF;
        }

        // Each channel is masked out and divided by 255; for example, 0x48B518 gives r = 0x48/255
        // ≈ 0.28.
        this.rCol = ((baseTint >> 16) & 0xFF) / 255.0F;
        this.gCol = ((baseTint >> 8) & 0xFF) / 255.0F;
        this.bCol = (baseTint & 0xFF) / 255.0F;

        BlockRenderDispatcher blockRenderer = mc.m_91289_();
        BakedModel blockModel = blockRenderer.m_110910_(state);

        // Both sprites start as the model's particle icon and keep that value when the model
        // yields no quads.
        TextureAtlasSprite innerSprite = blockModel.getParticleIcon(ModelData.EMPTY);
        TextureAtlasSprite outerSprite = innerSprite;

        // Если модель недоступна, остается текстура самого блока
        TextureAtlasSprite solid = innerSprite;
        // Any exception leaves solid as the block's own icon.
        try {
            solid = blockRenderer.m_110910_(Blocks.f_50542_.m_49966_()).getParticleIcon(ModelData.EMPTY);
        } catch (Exception e) {}
        this.solidSprite = solid;

        // White stays in place when the block has no quads or when a tint lookup returns -1.
        int iCol = 0xFFFFFF;
        int oCol = 0xFFFFFF;

        // Includes the unculled quads as well as the quads of every face direction.
        List<BakedQuad> blockQuads = getModelQuads(blockModel, state);

        if (!blockQuads.isEmpty()) {
            int iT, oT;
            // Prefers the DOWN face as the base quad; if no quad faces DOWN, the first quad is
            // used.
            BakedQuad base = blockQuads.get(0);

            for (BakedQuad q : blockQuads) {
                if (q.m_111306_() == Direction.DOWN) { base = q; break; }
            }
            innerSprite = base.m_173410_();

            // Takes the first quad whose sprite differs from the base sprite by reference. If
            // every quad shares the base sprite, outerSprite keeps the particle icon.
            for (BakedQuad q : blockQuads) {
                if (q.m_173410_() != innerSprite) { outerSprite = q.m_173410_(); break; }
            }

            // The inner tint index comes from the base quad, and the outer one from the first quad
            // with a different index. If that differing index is -1, it is treated as if no quad
            // differed.
            iT = base.m_111305_();
            oT = -1;
            for (BakedQuad q : blockQuads) {
                if (q.m_111305_() != iT) { oT = q.m_111305_(); break; }
            }
            if (oT == -1) oT = iT;

            BlockPos pos = BlockPos.m_274561_(x, y, z);
            // Only a real tint index is asked for a colour, and a returned -1 keeps white.
            if (iT != -1) {
                int tc = mc.m_91298_().m_92577_(state, level, pos, iT);
                if (tc != -1) iCol = tc;
            }
            if (oT != -1) {
                int tc = mc.m_91298_().m_92577_(state, level, pos, oT);
                if (tc != -1) oCol = tc;
            }
        }

        this.innerColor = iCol;
        this.outerColor = oCol;

        int randomId = 2 + this.f_107223_.m_188503_(7);
        ResourceLocation shardLoc = new ResourceLocation(RBI.MODID, "item/shards/shard" + randomId);
        BakedModel shardModel = mc.m_91304_().getModel(shardLoc);
        // The fixed seed 42 and the null state and side make the quad list the same for every
        // shard that uses this model.
        List<BakedQuad> rawQuads = shardModel.getQuads(null, null, RandomSource.m_216335_(42L), ModelData.EMPTY, null);

        // When applyThick is false, outerFaceIdx is -1 and no quad index matches it. Math.max
        // keeps the bound at 1 or more when the shard model has no quads.
        boolean applyThick = this.f_107223_.m_188503_(100) < 75;
        int outerFaceIdx = applyThick ? this.f_107223_.m_188503_(Math.max(1, rawQuads.size())) : -1;

        // Each quad gets the inner sprite with tint 0, except the one outer face, which gets the
        // outer sprite with tint 1.
        for (int i = 0; i < rawQuads.size(); i++) {
            boolean isOuter = (i == outerFaceIdx);
            this.cachedQuads.add(this.rebuildQuadWithSpecificTint(rawQuads.get(i), isOuter ? outerSprite : innerSprite, isOuter ? 1 : 0));
        }

        // The new particle is appended, dead ones are purged, then particles are evicted from the
        // head until the cap holds. With a cap of 3 and three live entries, adding a fourth polls
        // and kills the oldest one. With a cap of 0, even the new particle is evicted.
        DEBRIS_QUEUE.addLast(this);
        DEBRIS_QUEUE.removeIf(debris -> debris.isDead);
        while (DEBRIS_QUEUE.size() > RBIConfig.DEBRIS_MAX_AMOUNT.get()) {
            DebrisRender oldest = DEBRIS_QUEUE.pollFirst();
            if (oldest != null && !oldest.isDead) oldest.m_107274_();
        }
    }

    /**
     * Only drops the references: queued particles are not killed, so they live out their lifetime
     * without counting against the cap.
     */
    public static void clearQueue() { DEBRIS_QUEUE.clear(); LOGGER.info("[RBI] Очередь осколков очищена."); }

    /**
     * Copying into a new ArrayList lets addAll append without touching the model's own list. The
     * same seed on every call keeps the result stable.
     */
    private List<BakedQuad> getModelQuads(BakedModel model, BlockState state) {
        List<BakedQuad> quads = new ArrayList<>(model.getQuads(state, null, RandomSource.m_216335_(42L), ModelData.EMPTY, null));

        for (Direction d : Direction.values()) {
            quads.addAll(model.getQuads(state, d, RandomSource.m_216335_(42L), ModelData.EMPTY, null));
        }
        return quads;
    }

    /**
     * Moves each vertex's UV from its relative spot inside the old sprite to the same relative
     * spot in the new one. The vertex data is cloned first, so the source model stays unchanged.
     */
    private BakedQuad rebuildQuadWithSpecificTint(BakedQuad quad, TextureAtlasSprite newSprite, int newTint) {
        int[] vertexData = quad.m_111303_().clone();
        int vertexSize = DefaultVertexFormat.f_85811_.m_86017_();
        TextureAtlasSprite orig = quad.m_173410_();

        for (int i = 0; i < 4; i++) {
            int offset = i * vertexSize;
            // The code treats ints 4 and 5 of each vertex as U and V.
            float u = Float.intBitsToFloat(vertexData[offset + 4]);
            float v = Float.intBitsToFloat(vertexData[offset + 5]);
            // For example, with an old sprite spanning U 0.5..0.5625 and u = 0.53125, localU is
            // 0.5. In a new sprite spanning 0.25..0.3125, that maps to 0.28125.
            float localU = (u - orig.m_118409_()) / (orig.m_118410_() - orig.m_118409_());
            float localV = (v - orig.m_118411_()) / (orig.m_118412_() - orig.m_118411_());
            // The clamp keeps samples just inside the sprite so neighbouring atlas texels are not
            // picked up.
            localU = Math.max(0.001F, Math.min(0.999F, localU));
            localV = Math.max(0.001F, Math.min(0.999F, localV));
            vertexData[offset + 4] = Float.floatToRawIntBits(newSprite.m_118409_() + localU * (newSprite.m_118410_() - newSprite.m_118409_()));
            vertexData[offset + 5] = Float.floatToRawIntBits(newSprite.m_118411_() + localV * (newSprite.m_118412_() - newSprite.m_118411_()));
        }
        return new BakedQuad(vertexData, newTint, quad.m_111306_(), newSprite, quad.m_111307_());
    }

    /**
     * The previous position is stored before any movement, so m_5744_ interpolates from where the
     * shard was when this tick began.
     */
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // 1. Жизненный цикл
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // 2. Гравитация
        this.f_107216_ -= 0.04 * this.f_107226_;

        // These are snapshots taken before m_6257_. A component that changes during the move
        // reveals a collision on that axis.
        double moveX = this.f_107215_;
        double moveY = this.f_107216_;
        double moveZ = this.f_107217_;

        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // 3. Отскок от столкновений
        float bounce = 0.35F;

        // Отскок от стен
        if (moveX != 0.0 && this.f_107215_ != moveX) this.f_107215_ = -moveX * bounce;
        // A wall hit reverses that axis at 35%: for example, moveX 0.2 becomes -0.07.
        if (moveZ != 0.0 && this.f_107217_ != moveZ) this.f_107217_ = -moveZ * bounce;

        // Отскок от пола/потолка
        if (moveY != 0.0) {
            // A block counts as a real ceiling or floor when m_60795_ is false for the state 0.1
            // above or below the new position.
            BlockPos posUp = BlockPos.m_274561_(this.f_107212_, this.f_107213_ + 0.1, this.f_107214_);
            boolean isRealCeiling = !this.f_107208_.m_8055_(posUp).m_60795_();

            BlockPos posFeet = BlockPos.m_274561_(this.f_107212_, this.f_107213_ - 0.1, this.f_107214_);
            boolean isRealFloor = !this.f_107208_.m_8055_(posFeet).m_60795_();

            if (moveY > 0.0 && isRealCeiling) {
                this.f_107216_ = -moveY * bounce;
            }
            else if (moveY < 0.0 && isRealFloor) {
                // Falling slower than 0.1 stops the shard instead of bouncing it, so it settles
                // rather than jitters. For example, -0.3 becomes 0.105, while -0.05 becomes 0.
                if (Math.abs(moveY) < 0.1) {
                    this.f_107216_ = 0.0;
                } else {
                    this.f_107216_ = -moveY * bounce;
                }
            }
        }

        // 4. Вращение
        if (!this.f_107218_) {
            this.rotX += this.rotSpeedX;
            this.rotY += this.rotSpeedY;
            this.rotZ += this.rotSpeedZ;
        } else {
            this.rotSpeedX = 0.0F;
            this.rotSpeedY = 0.0F;
            this.rotSpeedZ = 0.0F;
            this.f_107215_ *= 0.6;
            this.f_107217_ *= 0.6;
            if (Math.abs(this.f_107215_) < 0.01) this.f_107215_ = 0.0;
            if (Math.abs(this.f_107217_) < 0.01) this.f_107217_ = 0.0;
        }

        // Damping comes after gravity, bounces and friction, so it also shrinks a fresh bounce.
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
    }

    /**
     * Probes the shard's own block, then the block above, then the four horizontal neighbours, and
     * the first nonzero value wins. A shard lodged where the value is 0 therefore borrows a
     * neighbour's light.
     */
    protected int m_6355_(float partialTick) {
        BlockPos base = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
        int lightLevel = LevelRenderer.m_109541_(this.f_107208_, base);

        if (lightLevel != 0) {
            return lightLevel;
        }

        lightLevel = LevelRenderer.m_109541_(this.f_107208_, base.m_7494_());
        if (lightLevel != 0) {
            return lightLevel;
        }

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            lightLevel = LevelRenderer.m_109541_(this.f_107208_, base.m_121945_(dir));
            if (lightLevel != 0) {
                return lightLevel;
            }
        }

        // If every probe returned 0, the block above is read once more.
        return LevelRenderer.m_109541_(this.f_107208_, base.m_7494_());
    }

    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // A fresh stack is built on every call, so no transform carries over between particles.
        PoseStack poseStack = new PoseStack();

        double camX = camera.m_90583_().m_7096_();
        double camY = camera.m_90583_().m_7098_();
        double camZ = camera.m_90583_().m_7094_();

        // The position is interpolated by partialTicks between the previous and current values and
        // made relative to the camera.
        double px = Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camX;
        double py = Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camY;
        double pz = Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camZ;

        poseStack.m_85836_();
        poseStack.m_85837_(px, py, pz);

        // While spinning, the rotation is advanced by the fraction of a tick, matching the
        // per-tick step in m_5989_.
        float lerpRotX = this.rotX + (this.f_107218_ ? 0.0F : this.rotSpeedX * partialTicks);
        float lerpRotY = this.rotY + (this.f_107218_ ? 0.0F : this.rotSpeedY * partialTicks);
        float lerpRotZ = this.rotZ + (this.f_107218_ ? 0.0F : this.rotSpeedZ * partialTicks);

        // Rotations are applied in the order X, Y, then Z.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(lerpRotX));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(lerpRotY));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(lerpRotZ));

        float scale = 0.25F;
        // Scales the shard model to a quarter of its size.
        poseStack.m_85841_(scale, scale, scale);

        // Light is computed once and shared by every quad of the particle.
        int light = this.m_6355_(partialTicks);

        PoseStack.Pose pose = poseStack.m_85850_();
        for (BakedQuad quad : this.cachedQuads) {
            int colorToUse = (quad.m_111305_() == 1) ? this.outerColor : this.innerColor;
            float r = ((colorToUse >> 16) & 0xFF) / 255.0F;
            float g = ((colorToUse >> 8) & 0xFF) / 255.0F;
            float b = (colorToUse & 0xFF) / 255.0F;

            // Затемнение граней по направлению
            float shade = this.f_107208_.m_7717_(quad.m_111306_(), quad.m_111307_());
            // For example, colour 0xFF8000 with a shade of 0.5 gives 0.5, 0.25 and 0.
            float finalR = r * shade;
            float finalG = g * shade;
            float finalB = b * shade;

            if (this.isGlass) {
                // A glass quad is emitted twice: first the specular layer, then the textured
                // layer.
                this.renderGlassLayer1(pose, buffer, quad, finalR, finalG, finalB, light);
                this.renderGlassLayer2(pose, buffer, quad, finalR, finalG, finalB, light);
            } else {
                this.renderOpaqueQuad(pose, buffer, quad, finalR, finalG, finalB, light);
            }
        }
        // Pops the entry pushed before the translation.
        poseStack.m_85849_();
    }

    private void renderOpaqueQuad(PoseStack.Pose pose, VertexConsumer consumer, BakedQuad quad, float r, float g, float b, int light) {
        // Vertices are transformed by hand with the pose matrix, whose translation sits in m30,
        // m31 and m32. The quad's own UVs are kept, and alpha is 1.
        int[] vertexData = quad.m_111303_();
        int vertexSize = DefaultVertexFormat.f_85811_.m_86017_();

        for (int i = 0; i < 4; i++) {
            int offset = i * vertexSize;
            float vx = Float.intBitsToFloat(vertexData[offset]);
            float vy = Float.intBitsToFloat(vertexData[offset + 1]);
            float vz = Float.intBitsToFloat(vertexData[offset + 2]);

            float worldX = pose.m_252922_().m00() * vx + pose.m_252922_().m10() * vy + pose.m_252922_().m20() * vz + pose.m_252922_().m30();
            float worldY = pose.m_252922_().m01() * vx + pose.m_252922_().m11() * vy + pose.m_252922_().m21() * vz + pose.m_252922_().m31();
            float worldZ = pose.m_252922_().m02() * vx + pose.m_252922_().m12() * vy + pose.m_252922_().m22() * vz + pose.m_252922_().m32();

            float u = Float.intBitsToFloat(vertexData[offset + 4]);
            float v = Float.intBitsToFloat(vertexData[offset + 5]);

            consumer.m_5483_(worldX, worldY, worldZ)
                    .m_7421_(u, v)
                    .m_85950_(r, g, b, 1.0F)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    // Первый слой стекла: сплошная текстура с бликом
    private void renderGlassLayer1(PoseStack.Pose pose, VertexConsumer consumer, BakedQuad quad, float r, float g, float b, int light) {
        // The face normal is the cross product of the edges from vertex 0 to vertices 1 and 2.
        // Vertex 3 is not used.
        int[] vertexData = quad.m_111303_();
        int vertexSize = DefaultVertexFormat.f_85811_.m_86017_();

        float x0 = Float.intBitsToFloat(vertexData[0]);
        float y0 = Float.intBitsToFloat(vertexData[1]);
        float z0 = Float.intBitsToFloat(vertexData[2]);

        float x1 = Float.intBitsToFloat(vertexData[vertexSize]);
        float y1 = Float.intBitsToFloat(vertexData[vertexSize + 1]);
        float z1 = Float.intBitsToFloat(vertexData[vertexSize + 2]);

        float x2 = Float.intBitsToFloat(vertexData[vertexSize * 2]);
        float y2 = Float.intBitsToFloat(vertexData[vertexSize * 2 + 1]);
        float z2 = Float.intBitsToFloat(vertexData[vertexSize * 2 + 2]);

        float nx = (y1 - y0) * (z2 - z0) - (z1 - z0) * (y2 - y0);
        float ny = (z1 - z0) * (x2 - x0) - (x1 - x0) * (z2 - z0);
        float nz = (x1 - x0) * (y2 - y0) - (y1 - y0) * (x2 - x0);

        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // A degenerate quad with zero-length edges falls back to an upward normal.
        if (len > 0.0F) {
            nx /= len;
            ny /= len;
            nz /= len;
        } else {
            ny = 1.0F;
        }

        // Upward faces get 1.0. Sideways and downward faces are clamped to 0.6, because ny*0.4+0.6
        // falls below 0.6 once ny is negative.
        float diffuse = Math.max(0.6F, (ny * 0.4F) + 0.6F);
        // The corners of solidSprite are laid over the quad in vertex order, replacing the shard's
        // UVs.
        float[] uvsU = {this.solidSprite.m_118409_(), this.solidSprite.m_118410_(), this.solidSprite.m_118410_(), this.solidSprite.m_118409_()};
        float[] uvsV = {this.solidSprite.m_118411_(), this.solidSprite.m_118411_(), this.solidSprite.m_118412_(), this.solidSprite.m_118412_()};

        for (int i = 0; i < 4; i++) {
            int offset = i * vertexSize;
            float fR = r * diffuse;
            float fG = g * diffuse;
            float fB = b * diffuse;

            // The normal is transformed by pose.m_252943_(), which has no translation part. The
            // result is the same for all four vertices.
            float nvx = pose.m_252943_().m00() * nx + pose.m_252943_().m10() * ny + pose.m_252943_().m20() * nz;
            float nvy = pose.m_252943_().m01() * nx + pose.m_252943_().m11() * ny + pose.m_252943_().m21() * nz;
            float nvz = pose.m_252943_().m02() * nx + pose.m_252943_().m12() * ny + pose.m_252943_().m22() * nz;

            float vx = Float.intBitsToFloat(vertexData[offset]);
            float vy = Float.intBitsToFloat(vertexData[offset + 1]);
            float vz = Float.intBitsToFloat(vertexData[offset + 2]);

            float worldX = pose.m_252922_().m00() * vx + pose.m_252922_().m10() * vy + pose.m_252922_().m20() * vz + pose.m_252922_().m30();
            float worldY = pose.m_252922_().m01() * vx + pose.m_252922_().m11() * vy + pose.m_252922_().m21() * vz + pose.m_252922_().m31();
            float worldZ = pose.m_252922_().m02() * vx + pose.m_252922_().m12() * vy + pose.m_252922_().m22() * vz + pose.m_252922_().m32();

            float alpha = 0.45F;
            // The vertex is already relative to the camera, so its negated, normalised position
            // points toward the viewer.
            float vLen = (float) Math.sqrt(worldX * worldX + worldY * worldY + worldZ * worldZ);
            if (vLen > 0.0F) {
                float viewX = -worldX / vLen;
                float viewY = -worldY / vLen;
                float viewZ = -worldZ / vLen;

                // The half-vector is the view direction plus this fixed light direction,
                // normalised.
                float lx = 0.5F;
                float ly = 0.8F;
                float lz = 0.3F;

                float hx = viewX + lx;
                float hy = viewY + ly;
                float hz = viewZ + lz;
                float hLen = (float) Math.sqrt(hx * hx + hy * hy + hz * hz);
                if (hLen > 0.0F) {
                    hx /= hLen;
                    hy /= hLen;
                    hz /= hLen;
                }

                float dotNH = nvx * hx + nvy * hy + nvz * hz;

                if (dotNH > 0.0F) {
                    // Exponent 24 keeps the highlight tight: dotNH 0.97 gives about 0.48, which
                    // adds 0.29 to each channel and lifts alpha from 0.45 to about 0.64.
                    float specular = (float) Math.pow(dotNH, 24.0);

                    // Добавляем блик к цвету
                    fR = Math.min(1.0F, fR + specular * 0.6F);
                    fG = Math.min(1.0F, fG + specular * 0.6F);
                    fB = Math.min(1.0F, fB + specular * 0.6F);

                    // Увеличиваем непрозрачность, чтобы блик не пропускал фон
                    alpha = Math.min(1.0F, alpha + specular * 0.4F);
                }
            }

            consumer.m_5483_(worldX, worldY, worldZ)
                    .m_7421_(uvsU[i], uvsV[i])
                    .m_85950_(fR, fG, fB, alpha)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    /**
     * Uses the same normal and diffuse terms as the first layer, but keeps the shard's remapped
     * UVs, adds no highlight and uses a fixed alpha of 0.85.
     */
    private void renderGlassLayer2(PoseStack.Pose pose, VertexConsumer consumer, BakedQuad quad, float r, float g, float b, int light) {
        int[] vertexData = quad.m_111303_();
        int vertexSize = DefaultVertexFormat.f_85811_.m_86017_();

        float x0 = Float.intBitsToFloat(vertexData[0]);
        float y0 = Float.intBitsToFloat(vertexData[1]);
        float z0 = Float.intBitsToFloat(vertexData[2]);

        float x1 = Float.intBitsToFloat(vertexData[vertexSize]);
        float y1 = Float.intBitsToFloat(vertexData[vertexSize + 1]);
        float z1 = Float.intBitsToFloat(vertexData[vertexSize + 2]);

        float x2 = Float.intBitsToFloat(vertexData[vertexSize * 2]);
        float y2 = Float.intBitsToFloat(vertexData[vertexSize * 2 + 1]);
        float z2 = Float.intBitsToFloat(vertexData[vertexSize * 2 + 2]);

        float nx = (y1 - y0) * (z2 - z0) - (z1 - z0) * (y2 - y0);
        float ny = (z1 - z0) * (x2 - x0) - (x1 - x0) * (z2 - z0);
        float nz = (x1 - x0) * (y2 - y0) - (y1 - y0) * (x2 - x0);

        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0.0F) {
            nx /= len;
            ny /= len;
            nz /= len;
        } else {
            ny = 1.0F;
        }

        float diffuse = Math.max(0.6F, (ny * 0.4F) + 0.6F);

        for (int i = 0; i < 4; i++) {
            int offset = i * vertexSize;
            float fR = r * diffuse;
            float fG = g * diffuse;
            float fB = b * diffuse;

            float vx = Float.intBitsToFloat(vertexData[offset]);
            float vy = Float.intBitsToFloat(vertexData[offset + 1]);
            float vz = Float.intBitsToFloat(vertexData[offset + 2]);

            float worldX = pose.m_252922_().m00() * vx + pose.m_252922_().m10() * vy + pose.m_252922_().m20() * vz + pose.m_252922_().m30();
            float worldY = pose.m_252922_().m01() * vx + pose.m_252922_().m11() * vy + pose.m_252922_().m21() * vz + pose.m_252922_().m31();
            float worldZ = pose.m_252922_().m02() * vx + pose.m_252922_().m12() * vy + pose.m_252922_().m22() * vz + pose.m_252922_().m32();

            float u = Float.intBitsToFloat(vertexData[offset + 4]);
            float v = Float.intBitsToFloat(vertexData[offset + 5]);

            consumer.m_5483_(worldX, worldY, worldZ)
                    .m_7421_(u, v)
                    .m_85950_(fR, fG, fB, 0.85F)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    public ParticleRenderType m_7556_() { return ParticleRenderType.f_107429_; }

    /**
     * Sets the shader and the atlas texture, enables the depth test and default blending, then
     * begins QUADS in the same vertex format the quads are read in.
     */
    public static final ParticleRenderType BLOCK_SHARD_OPAQUE = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            RenderSystem.setShader(GameRenderer::m_172649_);
            RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);

            RenderSystem.enableDepthTest();

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);
        }
        @Override
        public void m_6294_(Tesselator tesselator) {
            // Draws the batch, then turns blending off so later passes do not inherit it.
            tesselator.m_85914_();
            RenderSystem.disableBlend();
        }
        @Override
        public String toString() { return "RBI_BLOCK_SHARD_OPAQUE"; }
    };

// Рендер для прозрачной фазы
    public static final ParticleRenderType BLOCK_SHARD_TRANSLUCENT = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            // Same setup as BLOCK_SHARD_OPAQUE, except that depth writes are turned off.
            RenderSystem.setShader(GameRenderer::m_172649_);
            RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);

            RenderSystem.enableDepthTest();
            // Тест глубины остается: осколки не просвечивают сквозь стены.
            RenderSystem.depthMask(false); // Но они не пишут себя в Z-Buffer.

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);
        }
        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
            RenderSystem.disableBlend();
        }
        @Override
        public String toString() { return "RBI_BLOCK_SHARD_TRANSLUCENT"; }
    };

    @Override
    public void m_107274_() {
        // Flags isDead after the base removal, so the constructor's removeIf drops this particle
        // from the queue.
        super.m_107274_();
        this.isDead = true;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            // Samples 0.01 of the motion back from the spawn point to find the block the shard
            // comes from.
            BlockPos pos = BlockPos.m_274561_(x - dx * 0.01, y - dy * 0.01, z - dz * 0.01);
            BlockState state = level.m_8055_(pos);

            if (state.m_60795_()) {
                state = Blocks.f_50069_.m_49966_();
            }

            return new DebrisRender(level, x, y, z, dx, dy, dz, state);
        }
    }
}
