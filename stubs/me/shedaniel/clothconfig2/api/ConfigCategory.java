// Replacement for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface ConfigCategory {
    Component getCategoryKey();

    List<AbstractConfigListEntry<?>> getEntries();

    ConfigCategory addEntry(AbstractConfigListEntry<?> entry);
}
