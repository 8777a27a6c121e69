/*
 * Posts each gun mod's block-hit event on the Forge bus, with all three mods loaded, and checks
 * that RBI turns each into effects at the hit. It also checks that a result rebuilt through
 * m_82426_ and hits whose level is client-side make none.
 */
package com.obnovio.rbi.integrations;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.obnovio.rbi.GameTest;
import com.obnovio.rbi.example.Example;
import com.obnovio.rbi.particles.ModParticles;
import com.tacz.guns.api.event.server.AmmoHitBlockEvent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.event.GunProjectileHitEvent;

class HitsTest extends GameTest {
    @Test
    void eachGunModsBlockHitMakesTheEffectsAtTheHit() {
        MinecraftForge.EVENT_BUS.post(new AmmoHitBlockEvent(level, Example.hitTop(Example.IRON)));
        assertEquals(1, sent(near, ModParticles.IMPACT_FLASH.get()));
        near.sentParticles.clear();

        // Superb Warfare's event carries the hit vector, and the first particle sent is smoke at
        // 3.5, 65.1, 0.5.
        MinecraftForge.EVENT_BUS.post(new ProjectileHitEvent.HitBlock(Example.GLASS, Direction.UP, new Projectile(level) {}, Example.hitTop(Example.GLASS).m_82450_()));
        ServerPlayer.SentParticle smoke = near.sentParticles.get(0);
        assertSame(ModParticles.BULLET_HOLE_SMOKE.get(), smoke.type());
        assertArrayEquals(new double[] {3.5, 65.1, 0.5}, new double[] {smoke.x(), smoke.y(), smoke.z()}, 1e-9);
        near.sentParticles.clear();

        MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(Example.hitTop(Example.PLANKS), new ProjectileEntity(level)));
        assertTrue(sent(near, ModParticles.DEBRIS.get()) > 0);
    }

    @Test
    void scorchedGunsMissAndClientSideHitsMakeNoEffects() {
        BlockHitResult hit = Example.hitTop(Example.PLANKS);
        // Same location, face and position as the planks hit, but rebuilt through m_82426_, and no
        // particles may come of it.
        MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(BlockHitResult.m_82426_(hit.m_82450_(), Direction.UP, Example.PLANKS), new ProjectileEntity(level)));
        // The client-side posts use a ClientLevel, here as the event's level and on the next line
        // as the projectile's.
        MinecraftForge.EVENT_BUS.post(new AmmoHitBlockEvent(Example.world(new ClientLevel()), Example.hitTop(Example.IRON)));
        MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(hit, new ProjectileEntity(Example.world(new ClientLevel()))));
        assertTrue(near.sentParticles.isEmpty());
    }
}
