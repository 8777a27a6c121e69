/*
 * Builds the in-game settings screen for RBIConfig using the clothconfig2 builder.
 * registerConfigScreen installs a factory with the mod loading context, and that factory calls
 * createScreen with the parent screen each time the screen is opened. createScreen lays out three
 * categories matching the config sections. The small add helpers turn a Forge value handle into an
 * entry holding its current value, its default, its bounds and a tooltip, plus a save consumer
 * that writes back into the handle. The saving runnable then writes SPEC to disk.
 */
package com.obnovio.rbi;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

public class RBIConfigScreen {

    /**
     * Called from the client branch of the RBI constructor. The factory ignores its first argument
     * and passes only the parent screen on.
     */
    public static void registerConfigScreen() {
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> {
                    // A new screen is built on each call, so every entry starts from the config's
                    // current values.
                    return createScreen(parent);
                })
        );
    }

    /**
     * Each entry's translation key is "config.rbi." plus the config path, for example
     * "config.rbi.smokeAmount". The path strings here are used only for these keys, not to look
     * the values up.
     */
    public static Screen createScreen(Screen parentScreen) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parentScreen)
                .setTitle(Component.m_237115_("config.rbi.title"));

        // The entries' save consumers update the in-memory handles; this runnable writes SPEC out
        // to the file.
        builder.setSavingRunnable(() -> RBIConfig.SPEC.save());
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // ====================================================================
        // КАТЕГОРИЯ 1: Дым (SMOKE)
        // ====================================================================
        ConfigCategory smokeCat = builder.getOrCreateCategory(Component.m_237115_("category.rbi.impact_smoke"));
        addBool(smokeCat::addEntry, entryBuilder, "smokeEnable", RBIConfig.SMOKE_ENABLE);
        
        // There is no helper for enums, so this entry is built inline: it shows every
        // SmokeDistance constant and writes the chosen one back through set. Its tooltip has no
        // range line.
        smokeCat.addEntry(entryBuilder.startEnumSelector(Component.m_237115_("config.rbi.smokeRenderDistance"), RBIConfig.SmokeDistance.class, RBIConfig.SMOKE_DISTANCE.get())
                .setDefaultValue(RBIConfig.SMOKE_DISTANCE.getDefault())
                .setSaveConsumer(RBIConfig.SMOKE_DISTANCE::set)
                .setTooltip(tooltip("config.rbi.smokeRenderDistance.tooltip"))
                .build());

        // Цветовое смешение ползунком (0.0 до 1.0)
        addDoubleSlider(smokeCat::addEntry, entryBuilder, "smokeColorBlend", RBIConfig.SMOKE_COLOR_BLEND, 0.0, 1.0, 100);

        // These min and max literals duplicate the defineInRange bounds in RBIConfig and must be
        // kept in step with them.
        addInt(smokeCat::addEntry, entryBuilder, "smokeAmount", RBIConfig.SMOKE_AMOUNT, 1, 100);
        addInt(smokeCat::addEntry, entryBuilder, "smokeRandAmount", RBIConfig.SMOKE_RAND_AMOUNT, 0, 100);
        addInt(smokeCat::addEntry, entryBuilder, "smokeLifetime", RBIConfig.SMOKE_LIFETIME, 1, 1000);
        addDouble(smokeCat::addEntry, entryBuilder, "smokeStartSize", RBIConfig.SMOKE_START_SIZE, 0.01, 50.0);
        addDouble(smokeCat::addEntry, entryBuilder, "smokeMaxSize", RBIConfig.SMOKE_MAX_SIZE, 0.01, 50.0);

        // Ветер ползунком (0.0 до 1.0)
        addDoubleSlider(smokeCat::addEntry, entryBuilder, "smokeWindStrength", RBIConfig.SMOKE_WIND_STRENGTH, 0.0, 1.0, 100);

        // ====================================================================
        // КАТЕГОРИЯ 2: Обломки (DEBRIS)
        // ====================================================================
        ConfigCategory debrisCat = builder.getOrCreateCategory(Component.m_237115_("category.rbi.debris"));
        addBool(debrisCat::addEntry, entryBuilder, "debrisEnable", RBIConfig.DEBRIS_ENABLE);
        addInt(debrisCat::addEntry, entryBuilder, "debrisAmount", RBIConfig.DEBRIS_AMOUNT, 1, 100);
        addInt(debrisCat::addEntry, entryBuilder, "debrisRandAmount", RBIConfig.DEBRIS_RAND_AMOUNT, 0, 100);
        addInt(debrisCat::addEntry, entryBuilder, "debrisMaxAmount", RBIConfig.DEBRIS_MAX_AMOUNT, 10, 10000);
        addInt(debrisCat::addEntry, entryBuilder, "debrisLifetime", RBIConfig.DEBRIS_LIFETIME, 1, 1000);
        addDouble(debrisCat::addEntry, entryBuilder, "debrisSpeedMultiplier", RBIConfig.DEBRIS_SPEED_MULTIPLIER, 0.1, 5.0);

        // ====================================================================
        // КАТЕГОРИЯ 3: Искры (SPARKS)
        // ====================================================================
        ConfigCategory sparkCat = builder.getOrCreateCategory(Component.m_237115_("category.rbi.sparks"));
        addBool(sparkCat::addEntry, entryBuilder, "sparkEnable", RBIConfig.SPARK_ENABLE);
        addInt(sparkCat::addEntry, entryBuilder, "sparkAmount", RBIConfig.SPARK_AMOUNT, 1, 100);
        addInt(sparkCat::addEntry, entryBuilder, "sparkRandAmount", RBIConfig.SPARK_RAND_AMOUNT, 0, 100);
        addInt(sparkCat::addEntry, entryBuilder, "sparkLifetime", RBIConfig.SPARK_LIFETIME, 1, 1000);
        addDouble(sparkCat::addEntry, entryBuilder, "sparkSize", RBIConfig.SPARK_SIZE, 0.01, 0.1);

        return builder.build();
    }

    /**
     * adder is a category's addEntry, passed as a Consumer so one helper serves every category.
     * baseKey gives both the label key and the ".tooltip" key.
     */
    private static void addInt(Consumer<AbstractConfigListEntry<?>> adder, ConfigEntryBuilder entryBuilder, String key, ForgeConfigSpec.IntValue config, int min, int max) {
        String baseKey = "config.rbi." + key;
        adder.accept(entryBuilder.startIntField(Component.m_237115_(baseKey), config.get())
                .setDefaultValue(config.getDefault())
                .setMin(min).setMax(max)
                .setTooltip(tooltip(baseKey + ".tooltip", min, max))
                .setSaveConsumer(config::set)
                .build());
    }

    /**
     * Same as addInt, but for doubles; the min and max also go into the tooltip's range line.
     */
    private static void addDouble(Consumer<AbstractConfigListEntry<?>> adder, ConfigEntryBuilder entryBuilder, String key, ForgeConfigSpec.DoubleValue config, double min, double max) {
        String baseKey = "config.rbi." + key;
        adder.accept(entryBuilder.startDoubleField(Component.m_237115_(baseKey), config.get())
                .setDefaultValue(config.getDefault())
                .setMin(min).setMax(max)
                .setTooltip(tooltip(baseKey + ".tooltip", min, max))
                .setSaveConsumer(config::set)
                .build());
    }

    // Вспомогательный конвертер для дробных ползунков (например 0.50 = 50 в ползунке)
    private static void addDoubleSlider(Consumer<AbstractConfigListEntry<?>> adder, ConfigEntryBuilder entryBuilder, String key, ForgeConfigSpec.DoubleValue config, double min, double max, int precision) {
        String baseKey = "config.rbi." + key;
        // Edits a double through an integer slider by scaling with precision: smokeColorBlend 0.5
        // at precision 100 becomes 50, with bounds 0 to 100. Math.round is needed because 0.29 *
        // 100 evaluates to 28.999999999999996, which a plain cast would turn into 28 instead of
        // 29.
        adder.accept(entryBuilder.startIntSlider(Component.m_237115_(baseKey), (int)Math.round(config.get() * precision), (int)(min * precision), (int)(max * precision))
                .setDefaultValue((int)Math.round(config.getDefault() * precision))
                .setTextGetter(val -> {
                    // The number of decimals follows precision: log10(100) gives 2, so a value of
                    // 15 is shown as "0.15". The floor of 1 means precision 1 still shows one
                    // decimal.
                    int dec = (int)Math.max(1, Math.log10(precision));
                    return Component.m_237113_(String.format("%." + dec + "f", (double)val / precision));
                })
                .setSaveConsumer(val -> config.set(val / (double)precision))
                .setTooltip(tooltip(baseKey + ".tooltip", min, max))
                .build());
    }

    /**
     * Boolean toggles get the single-line tooltip, since there is no range to show.
     */
    private static void addBool(Consumer<AbstractConfigListEntry<?>> adder, ConfigEntryBuilder entryBuilder, String key, ForgeConfigSpec.BooleanValue config) {
        String baseKey = "config.rbi." + key;
        adder.accept(entryBuilder.startBooleanToggle(Component.m_237115_(baseKey), config.get())
                .setDefaultValue(config.getDefault())
                .setTooltip(tooltip(baseKey + ".tooltip"))
                .setSaveConsumer(config::set)
                .build());
    }

    /**
     * Produces three tooltip lines: the component for the translation key, a blank spacer, and a
     * range line using section-sign formatting codes. min and max are concatenated as Number
     * values, so ints print as "1" and doubles as "0.01".
     */
    private static Component[] tooltip(String translationKey, Number min, Number max) {
        return new Component[]{
                Component.m_237115_(translationKey),
                Component.m_237113_(" "),
                Component.m_237113_("§8▶ §7Range: §e" + min + " §7- §e" + max)
        };
    }

    /**
     * Single-line variant, used where no range applies.
     */
    private static Component[] tooltip(String translationKey) {
        return new Component[]{ Component.m_237115_(translationKey) };
    }
}
