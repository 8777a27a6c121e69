// Replacement for Cloth Config's EnumListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    public EnumListEntry(Component fieldName, T value, T defaultValue, Consumer<T> saveConsumer, Component[] tooltip,
            T min, T max, Function<T, Component> textGetter) {
        super(fieldName, value, defaultValue, saveConsumer, tooltip, min, max, textGetter);
    }
}
