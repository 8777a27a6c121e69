// Replacement for Cloth Config's IntFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import net.minecraft.network.chat.Component;

public class IntFieldBuilder extends FieldBuilder<Integer> {
    public IntFieldBuilder(Component fieldNameKey, int value) { super(fieldNameKey, value); }

    public IntFieldBuilder setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; return this; }

    public IntFieldBuilder setMin(int min) { this.min = min; return this; }

    public IntFieldBuilder setMax(int max) { this.max = max; return this; }

    public IntFieldBuilder setTooltip(Component... tooltip) { this.tooltip = tooltip; return this; }

    public IntFieldBuilder setSaveConsumer(Consumer<Integer> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public IntegerListEntry build() { return build(IntegerListEntry::new); }
}
