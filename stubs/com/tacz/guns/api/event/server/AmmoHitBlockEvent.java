// Stand-in for TaCZ's AmmoHitBlockEvent: the getters that the code calls.
package com.tacz.guns.api.event.server;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class AmmoHitBlockEvent extends Event {
    private final Level level;
    private final BlockHitResult hitResult;

    public AmmoHitBlockEvent(Level level, BlockHitResult hitResult) {
        this.level = level;
        this.hitResult = hitResult;
    }

    public Level getLevel() { return level; }

    public BlockHitResult getHitResult() { return hitResult; }
}
