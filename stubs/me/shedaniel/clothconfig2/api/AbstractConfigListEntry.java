// Replacement for Cloth Config's AbstractConfigListEntry: one entry's value, default, bounds, tooltip and text, and what a person does to it.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private final Component[] tooltip;
    private final T min, max;
    private final Function<T, Component> textGetter;
    private T value;

    protected AbstractConfigListEntry(Component fieldName, T value, T defaultValue, Consumer<T> saveConsumer, Component[] tooltip,
                                      T min, T max, Function<T, Component> textGetter) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.tooltip = tooltip;
        this.min = min;
        this.max = max;
        this.textGetter = textGetter != null ? textGetter : v -> Component.m_237113_(String.valueOf(v));
    }

    public Component getFieldName() { return fieldName; }

    public T getValue() { return value; }

    /** What a person's edit on the screen does. */
    public void setValue(T value) { this.value = value; }

    public Optional<T> getDefaultValue() { return Optional.ofNullable(defaultValue); }

    /** The reset button. */
    public void resetToDefault() { getDefaultValue().ifPresent(this::setValue); }

    public Optional<Component[]> getTooltip() { return Optional.ofNullable(tooltip); }

    public Component getText() { return textGetter.apply(value); }

    @SuppressWarnings("unchecked")
    public Optional<Component> getError() {
        // Bounds are checked here for every kind of entry, with literal English messages, whereas
        // Cloth Config's number entries report these errors through translation keys.
        if (min != null && ((Comparable<T>) value).compareTo(min) < 0) return Optional.of(Component.m_237113_("Value too small! (min: " + min + ")"));
        if (max != null && ((Comparable<T>) value).compareTo(max) > 0) return Optional.of(Component.m_237113_("Value too large! (max: " + max + ")"));
        return Optional.empty();
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
