// Stand-in for Minecraft's ServerLevel: a level with its players, scheduled block ticks and particles sent to players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long gameTime;

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick) {}

    public ServerLevel() { super(false); }

    public void addNewPlayer(ServerPlayer player) { players.add(player); }

    @Override
    public List<ServerPlayer> m_6907_() { return players; }

    @Override
    public float m_7717_(Direction direction, boolean shade) { return 1.0F; }

    public long m_46467_() { return gameTime; }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** One game tick: the time moves on and each block tick that falls due runs, if its block is still there. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.triggerTick() > gameTime) continue;
            scheduledTicks.remove(tick);
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) tick.block().m_213897_(state, this, tick.pos(), f_46441_);
        }
    }

    /** Sends the particle to one player of this level within 32 blocks, or 512 when forced. */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T type, boolean force, double x, double y, double z,
                                                      int count, double xDist, double yDist, double zDist, double speed) {
        double range = force ? 512.0 : 32.0;
        if (player.m_9236_() != this || player.m_20275_(x, y, z) >= range * range) return false;
        player.sentParticles.add(new ServerPlayer.SentParticle(type, force, x, y, z, count, xDist, yDist, zDist, speed));
        return true;
    }
}
