// Replacement for Cloth Config's ConfigEntryBuilder: starts the five kinds of field that the code uses.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import net.minecraft.network.chat.Component;

public interface ConfigEntryBuilder {
    static ConfigEntryBuilder create() { return new ConfigEntryBuilder() {}; }

    default <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(Component fieldNameKey, Class<T> clazz, T value) {
        return new EnumSelectorBuilder<>(fieldNameKey, clazz, value);
    }

    default IntFieldBuilder startIntField(Component fieldNameKey, int value) { return new IntFieldBuilder(fieldNameKey, value); }

    default DoubleFieldBuilder startDoubleField(Component fieldNameKey, double value) { return new DoubleFieldBuilder(fieldNameKey, value); }

    default IntSliderBuilder startIntSlider(Component fieldNameKey, int value, int min, int max) {
        return new IntSliderBuilder(fieldNameKey, value, min, max);
    }

    default BooleanToggleBuilder startBooleanToggle(Component fieldNameKey, boolean value) { return new BooleanToggleBuilder(fieldNameKey, value); }
}
