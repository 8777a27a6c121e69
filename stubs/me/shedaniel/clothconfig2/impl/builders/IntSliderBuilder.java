// Replacement for Cloth Config's IntSliderBuilder: a slider between its minimum and maximum.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.network.chat.Component;

public class IntSliderBuilder extends FieldBuilder<Integer> {
    public IntSliderBuilder(Component fieldNameKey, int value, int min, int max) {
        super(fieldNameKey, value);
        this.min = min;
        this.max = max;
    }

    public IntSliderBuilder setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; return this; }

    public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) { this.textGetter = textGetter; return this; }

    public IntSliderBuilder setTooltip(Component... tooltip) { this.tooltip = tooltip; return this; }

    public IntSliderBuilder setSaveConsumer(Consumer<Integer> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public IntegerSliderEntry build() { return build(IntegerSliderEntry::new); }
}
