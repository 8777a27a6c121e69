// Stand-in for Superb Warfare's ProjectileHitEvent: the block hit with the getters that the code calls.
package com.atsuishio.superbwarfare.api.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileHitEvent extends Event {
    private final Projectile projectile;
    private final Vec3 hitVec;

    private ProjectileHitEvent(Projectile projectile, Vec3 hitVec) {
        this.projectile = projectile;
        this.hitVec = hitVec;
    }

    public Projectile getProjectile() { return projectile; }

    public Vec3 getHitVec() { return hitVec; }

    public static class HitBlock extends ProjectileHitEvent {
        private final BlockPos pos;
        private final Direction face;

        public HitBlock(BlockPos pos, Direction face, Projectile projectile, Vec3 hitVec) {
            super(projectile, hitVec);
            this.pos = pos;
            this.face = face;
        }

        public BlockPos getPos() { return pos; }

        public Direction getFace() { return face; }
    }
}
