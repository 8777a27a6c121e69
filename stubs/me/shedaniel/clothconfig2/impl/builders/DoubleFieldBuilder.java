// Replacement for Cloth Config's DoubleFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import net.minecraft.network.chat.Component;

public class DoubleFieldBuilder extends FieldBuilder<Double> {
    public DoubleFieldBuilder(Component fieldNameKey, double value) { super(fieldNameKey, value); }

    public DoubleFieldBuilder setDefaultValue(double defaultValue) { this.defaultValue = defaultValue; return this; }

    public DoubleFieldBuilder setMin(double min) { this.min = min; return this; }

    public DoubleFieldBuilder setMax(double max) { this.max = max; return this; }

    public DoubleFieldBuilder setTooltip(Component... tooltip) { this.tooltip = tooltip; return this; }

    public DoubleFieldBuilder setSaveConsumer(Consumer<Double> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public DoubleListEntry build() { return build(DoubleListEntry::new); }
}
