/*
 * Drives RBIHandler.createEffects directly with a top-face hit and checks which particles reach
 * which players, their force flags, and the light placed at LIGHT. Each test starts from the
 * default config, with near at x 3 and far at x 200.
 */
package com.obnovio.rbi.handlers;

import static org.junit.jupiter.api.Assertions.*;

import com.obnovio.rbi.GameTest;
import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.blocks.ModBlocks;
import com.obnovio.rbi.example.Example;
import com.obnovio.rbi.particles.ModParticles;
import com.obnovio.rbi.utils.InGameChat;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ServerEffectsTest extends GameTest {
    private static final BlockPos LIGHT = new BlockPos(0, 65, 0);

    private void hit(BlockPos pos) {
        RBIHandler.createEffects(Example.hitTop(pos).m_82450_(), Direction.UP, level, pos);
    }

    @Test
    void effectsReachOnlyPlayersWithinTheSmokeDistanceWithTheHandlersForceFlags() {
        // At x 100 this player sits between near and far: the default smoke distance reaches it
        // but not far, and STANDARD reaches neither.
        ServerPlayer at100 = Example.player(level, 100, 65, 0);
        hit(Example.GLASS);
        assertTrue(far.sentParticles.isEmpty());
        assertTrue(sent(at100, ModParticles.DEBRIS.get()) > 0);
        assertTrue(near.sentParticles.stream().allMatch(ServerPlayer.SentParticle::force));

        RBIConfig.SMOKE_DISTANCE.set(RBIConfig.SmokeDistance.STANDARD);
        near.sentParticles.clear();
        at100.sentParticles.clear();
        hit(Example.GLASS);
        hit(Example.IRON);
        assertTrue(at100.sentParticles.isEmpty());
        // Under STANDARD only debris stays forced, and every other type is sent unforced.
        near.sentParticles.forEach(p -> assertEquals(p.type() == ModParticles.DEBRIS.get(), p.force(), p.type()::toString));
    }

    @Test
    void eachEffectStopsWhenItsSettingIsOff() {
        RBIConfig.SMOKE_ENABLE.set(false);
        RBIConfig.DEBRIS_ENABLE.set(false);
        hit(Example.GLASS);
        assertTrue(near.sentParticles.isEmpty());

        RBIConfig.SMOKE_ENABLE.set(true);
        RBIConfig.SPARK_ENABLE.set(false);
        hit(Example.IRON);
        // With sparks off, every particle from the iron hit is smoke, with no flash, and no light
        // block appears.
        assertEquals(near.sentParticles.size(), sent(near, ModParticles.BULLET_HOLE_SMOKE.get()));
        assertTrue(level.m_8055_(LIGHT).m_60713_(Blocks.f_50016_));
    }

    @Test
    void metalHitSendsOneFlashAndSparksAndLightsTheHitForFiveTicks() {
        hit(Example.IRON);
        assertEquals(1, sent(near, ModParticles.IMPACT_FLASH.get()));
        long sparks = sent(near, ModParticles.SPARK.get());
        // Six to eight sparks at the defaults. With the random amount at 0 exactly six come, so
        // the default random part adds 0 to 2.
        assertTrue(sparks >= 6 && sparks <= 8, "sparks: " + sparks);
        assertTrue(level.m_8055_(LIGHT).m_60713_(ModBlocks.IMPACT_LIGHT.get()));
        // The light is present before each of the five m_8793_ calls and gone after the fifth.
        for (int tick = 1; tick <= 5; tick++) {
            assertTrue(level.m_8055_(LIGHT).m_60713_(ModBlocks.IMPACT_LIGHT.get()), "tick " + tick);
            level.m_8793_(() -> true);
        }
        assertTrue(level.m_8055_(LIGHT).m_60713_(Blocks.f_50016_));

        // With a glass block at LIGHT, the hit does not replace it with light.
        level.m_46597_(LIGHT, Blocks.f_50058_.m_49966_());
        hit(Example.IRON);
        assertTrue(level.m_8055_(LIGHT).m_60713_(Blocks.f_50058_));
    }

    @Test
    void randomAmountsOfZeroGiveExactlyTheBaseAmounts() {
        RBIConfig.SMOKE_RAND_AMOUNT.set(0);
        RBIConfig.DEBRIS_RAND_AMOUNT.set(0);
        RBIConfig.SPARK_RAND_AMOUNT.set(0);
        hit(Example.GLASS);
        hit(Example.IRON);
        // Glass and iron each give one smoke, glass alone gives three debris and iron alone gives
        // six sparks.
        assertEquals(2, sent(near, ModParticles.BULLET_HOLE_SMOKE.get()));
        assertEquals(3, sent(near, ModParticles.DEBRIS.get()));
        assertEquals(6, sent(near, ModParticles.SPARK.get()));
    }

    @Test
    void debugChatReachesEveryPlayerOfTheLevel() {
        // The message gets a [DEBUG] prefix and also reaches far at x 200, so chat ignores the
        // smoke distance.
        InGameChat.print(level, "hit");
        for (ServerPlayer player : List.of(near, far)) {
            assertEquals(List.of("[DEBUG] hit"), player.systemMessages.stream().map(Component::getString).toList());
        }
    }
}
