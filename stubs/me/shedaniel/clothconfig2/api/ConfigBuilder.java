// Replacement for Cloth Config's ConfigBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.ConfigBuilderImpl;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public interface ConfigBuilder {
    static ConfigBuilder create() { return new ConfigBuilderImpl(); }

    ConfigBuilder setParentScreen(Screen parent);

    ConfigBuilder setTitle(Component title);

    ConfigBuilder setSavingRunnable(Runnable savingRunnable);

    ConfigCategory getOrCreateCategory(Component categoryKey);

    ConfigEntryBuilder entryBuilder();

    Screen build();
}
