// Stand-in for Scorched Guns 2's GunProjectileHitEvent: the getters that the code calls.
package top.ribs.scguns.event;

import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;
import top.ribs.scguns.entity.projectile.ProjectileEntity;

public class GunProjectileHitEvent extends Event {
    private final HitResult result;
    private final ProjectileEntity projectile;

    public GunProjectileHitEvent(HitResult result, ProjectileEntity projectile) {
        this.result = result;
        this.projectile = projectile;
    }

    public HitResult getRayTrace() { return result; }

    public ProjectileEntity getProjectile() { return projectile; }
}
