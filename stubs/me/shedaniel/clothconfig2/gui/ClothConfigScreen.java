// Replacement for Cloth Config's ClothConfigScreen: its parent, title and categories, and Save, which is refused while an entry is in error.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public Screen getParent() { return parent; }

    public List<ConfigCategory> getCategories() { return categories; }

    private List<AbstractConfigListEntry<?>> entries() {
        return categories.stream().flatMap(category -> category.getEntries().stream()).toList();
    }

    /** The first error among the entries, which keeps the Save button inactive. */
    public Optional<Component> getErrorMessage() {
        return entries().stream().map(AbstractConfigListEntry::getError).flatMap(Optional::stream).findFirst();
    }

    /** The Save button: each entry hands its value to its save consumer, then the saving runnable runs. */
    public void saveAll(boolean openOtherScreens) {
        if (getErrorMessage().isPresent()) return;
        entries().forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
    }
}
