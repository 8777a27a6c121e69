// Replacement for Cloth Config's DoubleListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class DoubleListEntry extends AbstractConfigListEntry<Double> {
    public DoubleListEntry(Component fieldName, Double value, Double defaultValue, Consumer<Double> saveConsumer, Component[] tooltip,
            Double min, Double max, Function<Double, Component> textGetter) {
        super(fieldName, value, defaultValue, saveConsumer, tooltip, min, max, textGetter);
    }
}
