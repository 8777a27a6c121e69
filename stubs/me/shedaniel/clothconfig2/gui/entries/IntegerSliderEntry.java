// Replacement for Cloth Config's IntegerSliderEntry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    public IntegerSliderEntry(Component fieldName, Integer value, Integer defaultValue, Consumer<Integer> saveConsumer, Component[] tooltip,
            Integer min, Integer max, Function<Integer, Component> textGetter) {
        super(fieldName, value, defaultValue, saveConsumer, tooltip, min, max, textGetter);
    }
}
