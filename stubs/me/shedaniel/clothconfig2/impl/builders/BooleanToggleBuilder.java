// Replacement for Cloth Config's BooleanToggleBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder extends FieldBuilder<Boolean> {
    public BooleanToggleBuilder(Component fieldNameKey, boolean value) { super(fieldNameKey, value); }

    public BooleanToggleBuilder setDefaultValue(boolean defaultValue) { this.defaultValue = defaultValue; return this; }

    public BooleanToggleBuilder setTooltip(Component... tooltip) { this.tooltip = tooltip; return this; }

    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public BooleanListEntry build() { return build(BooleanListEntry::new); }
}
