// Stand-in for Scorched Guns 2's ProjectileEntity.
package top.ribs.scguns.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ProjectileEntity extends Entity {
    public ProjectileEntity(Level level) { super(level); }
}
