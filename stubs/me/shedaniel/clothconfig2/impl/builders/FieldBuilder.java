// Replacement for Cloth Config's FieldBuilder: what every entry builder collects.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public abstract class FieldBuilder<T> {
    protected final Component fieldNameKey;
    protected final T value;
    protected T defaultValue;
    protected Consumer<T> saveConsumer;
    protected Component[] tooltip;
    protected T min, max;
    protected Function<T, Component> textGetter;

    protected FieldBuilder(Component fieldNameKey, T value) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
    }

    protected interface EntryFactory<T, A> {
        A create(Component fieldName, T value, T defaultValue, Consumer<T> saveConsumer, Component[] tooltip, T min, T max, Function<T, Component> textGetter);
    }

    protected <A> A build(EntryFactory<T, A> factory) {
        return factory.create(fieldNameKey, value, defaultValue, saveConsumer, tooltip, min, max, textGetter);
    }
}
