/*
 * With only tacz loaded, checks that common setup hooked up TACZ's handler alone. Superb Warfare's
 * and scguns' hit events, posted anyway, make no particles, while TACZ's does.
 */
package com.obnovio.rbi.integrations;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.obnovio.rbi.GameTest;
import com.obnovio.rbi.example.Example;
import com.tacz.guns.api.event.server.AmmoHitBlockEvent;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.event.GunProjectileHitEvent;

class IntegrationsTest extends GameTest {
    /**
     * Overrides GameTest's list, so Example.start gets only this mod id, once per JVM.
     */
    @Override
    protected String[] gunMods() { return new String[] {"tacz"}; }

    @Test
    void commonSetupRegistersOnlyTheLoadedGunModsHandler() {
        MinecraftForge.EVENT_BUS.post(new ProjectileHitEvent.HitBlock(Example.GLASS, Direction.UP, new Projectile(level) {}, Example.hitTop(Example.GLASS).m_82450_()));
        MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(Example.hitTop(Example.PLANKS), new ProjectileEntity(level)));
        assertTrue(near.sentParticles.isEmpty());

        MinecraftForge.EVENT_BUS.post(new AmmoHitBlockEvent(level, Example.hitTop(Example.IRON)));
        assertFalse(near.sentParticles.isEmpty());
    }
}
