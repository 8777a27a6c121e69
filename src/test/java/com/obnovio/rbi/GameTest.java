package com.obnovio.rbi;

import com.obnovio.rbi.example.Example;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.BeforeEach;

/** Each test class runs in its own JVM: it loads RBI with all three gun mods, in the example's world, with the config at its defaults. */
public abstract class GameTest {
    /**
     * This is static, so the game starts once per JVM. Later tests in the class reuse it and reset
     * only the config and the world.
     */
    private static boolean started;
    protected ServerLevel level;
    protected ServerPlayer near, far;

    @BeforeEach
    void startGame() throws Exception {
        if (!started) Example.start(gunMods());
        started = true;
        // Every config value goes back to its default before each test, so a value set in one test
        // cannot leak into the next.
        RBIConfig.SPEC.getValues().forEach(GameTest::reset);
        level = Example.world(new ServerLevel());
        near = Example.player(level, 3, 65, 5);
        // This player is 200 blocks away. Tests expect it to receive no particles under the
        // default smoke distance.
        far = Example.player(level, 200, 65, 0);
    }

    protected String[] gunMods() { return new String[] {"superbwarfare", "tacz", "scguns"}; }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) { value.set(value.getDefault()); }

    protected long sent(ServerPlayer player, Object type) {
        return player.sentParticles.stream().filter(p -> p.type() == type).count();
    }

}
