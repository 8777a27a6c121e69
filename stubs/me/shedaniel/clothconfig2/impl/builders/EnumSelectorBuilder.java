// Replacement for Cloth Config's EnumSelectorBuilder: a selector over the enum's constants.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.network.chat.Component;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T> {
    /**
     * This stub ignores clazz; Cloth Config's builder passes it to the entry it builds.
     */
    public EnumSelectorBuilder(Component fieldNameKey, Class<T> clazz, T value) { super(fieldNameKey, value); }

    public EnumSelectorBuilder<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }

    public EnumSelectorBuilder<T> setTooltip(Component... tooltip) { this.tooltip = tooltip; return this; }

    public EnumSelectorBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public EnumListEntry<T> build() { return build(EnumListEntry::new); }
}
