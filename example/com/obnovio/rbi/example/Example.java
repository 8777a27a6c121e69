// The game's part, played as the game would, since the game can't run here: it loads RBI, builds a small world, fires one hit from each gun mod, draws what the players were sent on the client, and uses the config screen.
package com.obnovio.rbi.example;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.mojang.blaze3d.vertex.Tesselator;
import com.obnovio.rbi.RBI;
import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.blocks.ModBlocks;
import com.tacz.guns.api.event.server.AmmoHitBlockEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.event.GunProjectileHitEvent;

public class Example {
    /**
     * The three targets sit three blocks apart along X at height 64, so hitTop gives impact points
     * (0.5, 65, 0.5), (3.5, 65, 0.5) and (6.5, 65, 0.5).
     */
    public static final BlockPos IRON = new BlockPos(0, 64, 0), GLASS = new BlockPos(3, 64, 0), PLANKS = new BlockPos(6, 64, 0);

    /** What Forge does on a client with these gun mods: constructs RBI, registers its subscribers, runs registration and setup. */
    public static void start(String... gunMods) throws Exception {
        // registerSubscribers keeps only subscribers whose sides include this value, so it must be
        // set before that call.
        FMLEnvironment.dist = Dist.CLIENT;
        // Marks forge, minecraft, cloth_config, RBI and each gun mod passed in as loaded;
        // start("tacz") would list five ids.
        ModList.get().setLoadedMods(Stream.concat(Stream.of("forge", "minecraft", "cloth_config", RBI.MODID), Stream.of(gunMods)).toArray(String[]::new));
        new RBI();
        registerSubscribers();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Blocks and then particle types are registered before common and client setup, as Forge
        // orders them; ModBlocks.IMPACT_LIGHT and the particle types used later must exist by
        // then.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** Each class of the mod with @Mod.EventBusSubscriber for this side goes on the bus that the annotation names. */
    private static void registerSubscribers() throws Exception {
        // The location of RBI's code source, turned into a path; the walk below expects it to be a
        // directory of .class files, not a jar.
        Path root = Path.of(RBI.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve("com/obnovio/rbi"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // A class file at com/obnovio/rbi/sub/Sample.class under the root becomes the name
                // com.obnovio.rbi.sub.Sample; nested classes keep their $ and load the same way.
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                // Passing false loads the class without running its static initialisers, so
                // classes that are not subscribers are only inspected.
                Mod.EventBusSubscriber subscriber = Class.forName(name, false, Example.class.getClassLoader()).getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                    // bus().get() supplies the Forge bus or the mod bus named by the annotation,
                    // and registering a Class binds its static @SubscribeEvent methods; this
                    // second forName initialises the class.
                    subscriber.bus().bus().get().register(Class.forName(name));
                }
            }
        }
    }

    /** The small world: an iron block, glass and oak planks side by side, with their copies on the client. */
    public static <L extends Level> L world(L level) {
        // The type parameter lets one call fill both the ServerLevel in main and the ClientLevel
        // in client, so client particles collide with the same blocks the server had.
        level.m_46597_(IRON, Blocks.f_50075_.m_49966_());
        level.m_46597_(GLASS, Blocks.f_50058_.m_49966_());
        level.m_46597_(PLANKS, Blocks.f_50705_.m_49966_());
        return level;
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, y, z);
        level.addNewPlayer(player);
        return player;
    }

    /** A bullet hitting the top of the block at pos. */
    public static BlockHitResult hitTop(BlockPos pos) {
        // For IRON at (0, 64, 0) this gives the location (0.5, 65, 0.5) on the UP face; false
        // marks the hit as not inside the block.
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    public static void main(String[] args) throws Exception {
        start("superbwarfare", "tacz", "scguns");
        ServerLevel level = world(new ServerLevel());
        // The near player is about 4.5 blocks from the glass hit; the far one, at X 200, is about
        // 193.5 blocks from the planks hit, the nearest of the three.
        ServerPlayer near = player(level, 3, 65, 5), far = player(level, 200, 65, 0);

        MinecraftForge.EVENT_BUS.post(new AmmoHitBlockEvent(level, hitTop(IRON)));
        BlockHitResult glassHit = hitTop(GLASS);
        // Projectile is subclassed inline because Minecraft's Projectile is abstract; the location
        // comes from hitTop, like the other two hits.
        MinecraftForge.EVENT_BUS.post(new ProjectileHitEvent.HitBlock(GLASS, Direction.UP, new Projectile(level) {}, glassHit.m_82450_()));
        MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(hitTop(PLANKS), new ProjectileEntity(level)));

        System.out.println("Hits: TaCZ on the iron block, Superb Warfare on the glass, Scorched Guns 2 on the oak planks");
        System.out.println("Player 5 blocks away was sent " + sentByType(near));
        System.out.println("Player 200 blocks away was sent " + sentByType(far));

        // BlockPos.containing floors each coordinate, so (0.5, 65.1, 0.5) gives (0, 65, 0), the
        // cell right above the iron block's hit.
        BlockPos lightPos = BlockPos.m_274561_(0.5, 65.1, 0.5);
        System.out.println("Impact light at " + lightPos + " after the hit: " + level.m_8055_(lightPos));
        int ticks = 0;
        // The loop stops as soon as that cell holds something other than the impact light, so
        // ticks is 0 when the hit left no light there.
        while (level.m_8055_(lightPos).m_60713_(ModBlocks.IMPACT_LIGHT.get())) {
            level.m_8793_(() -> true);
            ticks++;
        }
        System.out.println("Impact light at " + lightPos + " after " + ticks + " ticks: " + level.m_8055_(lightPos));

        client(near);
        configScreen();
    }

    private static Map<String, Long> sentByType(ServerPlayer player) {
        // TreeMap keeps the type names sorted, so the printed counts come out in a stable order.
        return player.sentParticles.stream().collect(Collectors.groupingBy(p -> p.type().toString(), TreeMap::new, Collectors.counting()));
    }

    /** The client of the near player: each particle it was sent is created in its particle engine, which then ticks and renders. */
    private static void client(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        mc.setLevel(world(new ClientLevel()));
        mc.reloadResources();
        for (ServerPlayer.SentParticle p : player.sentParticles) {
            // A count of 0 follows the particle packet rule of one particle whose velocity is
            // speed times the offsets; for example, speed 0.5 and xDist 2 give xd 1.0. Any other
            // count makes that many particles at one point with no velocity.
            if (p.count() == 0) {
                mc.f_91061_.m_107370_(p.type(), p.x(), p.y(), p.z(), p.speed() * p.xDist(), p.speed() * p.yDist(), p.speed() * p.zDist());
            } else {
                for (int i = 0; i < p.count(); i++) mc.f_91061_.m_107370_(p.type(), p.x(), p.y(), p.z(), 0, 0, 0);
            }
        }
        System.out.println("Client: created " + sentByType(player));
        // On the first tick the engine only moves the queued particles into its live lists, so
        // each particle is aged 39 times and those past their lifetime are removed.
        for (int i = 0; i < 40; i++) mc.f_91061_.m_107388_();
        Map<String, Long> alive = mc.f_91061_.liveParticles().stream()
                .collect(Collectors.groupingBy(p -> p.getClass().getSimpleName(), TreeMap::new, Collectors.counting()));
        System.out.println("Client: alive after 40 ticks " + alive);
        Camera camera = new Camera();
        // Vertex positions are written relative to this camera position, which is the near
        // player's position of (3, 65, 5).
        camera.setPosition(player.m_20182_());
        mc.f_91061_.render(camera, 0.5F);
        System.out.println("Client: one render drew " + Tesselator.m_85913_().drawnVertices() + " vertices");
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /** What the Mods screen's Config button does, then a person's edits and Save. */
    private static void configScreen() {
        // orElseThrow ends the run if no config screen factory was registered with the mod loading
        // context.
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get().getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        // A null parent stands for the screen the Config button would return to; the cast expects
        // a Cloth Config screen.
        ClothConfigScreen screen = (ClothConfigScreen) factory.screenFunction().apply(Minecraft.m_91087_(), null);
        System.out.println("Config screen: " + screen.m_96636_().getString());
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println("  [" + category.getCategoryKey().getString() + "]");
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                System.out.println("    " + entry.getFieldName().getString() + " = " + entry.getText().getString());
            }
        }
        edit(screen, "config.rbi.smokeAmount", 5);
        edit(screen, "config.rbi.smokeColorBlend", 75);
        edit(screen, "config.rbi.smokeRenderDistance", RBIConfig.SmokeDistance.LONG_256);
        edit(screen, "config.rbi.debrisEnable", false);
        screen.saveAll(false);
        System.out.println("Saved: smokeAmount=" + RBIConfig.SMOKE_AMOUNT.get() + ", smokeColorBlend=" + RBIConfig.SMOKE_COLOR_BLEND.get()
                + ", smokeRenderDistance=" + RBIConfig.SMOKE_DISTANCE.get() + ", debrisEnable=" + RBIConfig.DEBRIS_ENABLE.get());
        // A value of 0.5 is expected to put the sparkSize entry in error, so the next saveAll
        // returns before saving any entry and RBIConfig keeps its old spark size.
        edit(screen, "config.rbi.sparkSize", 0.5);
        screen.saveAll(false);
        System.out.println("sparkSize 0.5: " + screen.getErrorMessage().map(Component::getString).orElse("no error")
                + "; Save refused, sparkSize stays " + RBIConfig.SPARK_SIZE.get());
    }

    @SuppressWarnings("unchecked")
    public static <T> AbstractConfigListEntry<T> edit(ClothConfigScreen screen, String key, T value) {
        // Entries are matched by the translated label the screen shows for the key, and the first
        // entry with that label is used.
        String label = Component.m_237115_(key).getString();
        AbstractConfigListEntry<T> entry = (AbstractConfigListEntry<T>) screen.getCategories().stream().flatMap(c -> c.getEntries().stream())
                .filter(e -> e.getFieldName().getString().equals(label)).findFirst().orElseThrow();
        entry.setValue(value);
        return entry;
    }
}
