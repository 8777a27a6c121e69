// Replacement for Cloth Config's ConfigBuilderImpl: collects the title, parent, categories in order and the saving runnable.
package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilderImpl implements ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title = Component.m_237115_("text.cloth-config.config");
    private Runnable savingRunnable = () -> {};

    public ConfigBuilder setParentScreen(Screen parent) { this.parent = parent; return this; }

    public ConfigBuilder setTitle(Component title) { this.title = title; return this; }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }

    public ConfigEntryBuilder entryBuilder() { return ConfigEntryBuilder.create(); }

    public ConfigCategory getOrCreateCategory(Component categoryKey) {
        return categories.computeIfAbsent(categoryKey.getString(), key -> new ConfigCategory() {
            private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

            public Component getCategoryKey() { return categoryKey; }

            public List<AbstractConfigListEntry<?>> getEntries() { return entries; }

            public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) { entries.add(entry); return this; }
        });
    }

    /**
     * A builder with no categories still yields a screen here, whereas Cloth Config's build throws
     * when no category has been added.
     */
    public Screen build() { return new ClothConfigScreen(parent, title, List.copyOf(categories.values()), savingRunnable); }
}
