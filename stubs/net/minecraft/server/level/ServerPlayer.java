// Stand-in for Minecraft's ServerPlayer: keeps the particles and system messages that it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public record SentParticle(ParticleOptions type, boolean force, double x, double y, double z,
                               int count, double xDist, double yDist, double zDist, double speed) {}

    public final List<SentParticle> sentParticles = new ArrayList<>();
    public final List<Component> systemMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Messages are only recorded in this stub, while the game sends them to the player's client.
     */
    @Override
    public void m_213846_(Component message) { systemMessages.add(message); }
}
