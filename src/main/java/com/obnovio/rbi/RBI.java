/*
 * Bootstraps the mod on Forge. The constructor wires everything onto the mod event bus before the
 * lifecycle events fire: the common config spec, particle types, blocks and the common-setup
 * listener. On the client it also adds the client-setup listener and the config screen, and
 * finally registers this instance on the global Forge bus. Common setup then turns on each gun-mod
 * integration handler only when that mod is loaded.
 */
package com.obnovio.rbi;

import com.obnovio.rbi.blocks.ModBlocks;
import com.obnovio.rbi.integrations.SbwIntegrationHandler;
import com.obnovio.rbi.integrations.ScorchedGunsHandler;
import com.obnovio.rbi.integrations.TaczIntegrationHandler;
import com.obnovio.rbi.particles.ModParticles;
import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(RBI.MODID)
public class RBI {
    public static final String MODID = "rbi";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RBI() {
        // Fetched once and shared by every registration below, which must happen during
        // construction so the registries are attached before registry and setup events are posted.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрация конфигов
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RBIConfig.SPEC);

        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModBlocks.register(modEventBus);
        modEventBus.addListener(this::commonSetup);

        // Client-only branch: RBIConfigScreen uses client GUI classes, so reaching it only here
        // keeps them from being loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::clientSetup);
            RBIConfigScreen.registerConfigScreen();
        }

        // Registering the instance lets any @SubscribeEvent instance methods of this class receive
        // game events from the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Each integration sits behind its own isLoaded check, so a handler is only created when its
     * mod is present. The checks are independent, so with all three mods installed, all three
     * handlers are registered.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {

        // ==========================================
        // Интеграция с SBW (Superb Warfare)
        // ==========================================
        if (ModList.get().isLoaded("superbwarfare")) {
            LOGGER.info("RBI: Мод SuperbWarfare обнаружен! Включаем интеграцию.");
            MinecraftForge.EVENT_BUS.register(new SbwIntegrationHandler());
        }

        // ==========================================
        // Интеграция с Timeless and Classics Zero (TaCZ)
        // ==========================================
        if (ModList.get().isLoaded("tacz")) {
            LOGGER.info("RBI: Мод TACZ обнаружен! Включаем интеграцию.");
            MinecraftForge.EVENT_BUS.register(new TaczIntegrationHandler());
        }
        // ==========================================
        // Интеграция с SCORCHED GUNS 2
        // ==========================================
        if (ModList.get().isLoaded("scguns")) {
            LOGGER.info("RBI: Мод SCORCHED GUNS 2 обнаружен! Включаем интеграцию.");
            // Регистрируем обработчик
            MinecraftForge.EVENT_BUS.register(new ScorchedGunsHandler());
        }
    }

    /**
     * Only logs; no client objects are created here.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("RBI Client Setup: Готовим визуальные эффекты");
    }

}
