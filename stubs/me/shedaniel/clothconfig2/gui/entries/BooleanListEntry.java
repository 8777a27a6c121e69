// Replacement for Cloth Config's BooleanListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(Component fieldName, Boolean value, Boolean defaultValue, Consumer<Boolean> saveConsumer, Component[] tooltip,
            Boolean min, Boolean max, Function<Boolean, Component> textGetter) {
        super(fieldName, value, defaultValue, saveConsumer, tooltip, min, max, textGetter);
    }
}
