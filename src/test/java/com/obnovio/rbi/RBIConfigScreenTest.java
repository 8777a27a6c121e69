/*
 * Opens the config screen through the registered factory and checks its title, categories and
 * entry labels against RBIConfig.SPEC. It then edits and saves twice: an in-range batch writes
 * every edit with one save, and a batch holding an out-of-range value shows an error and saves
 * nothing.
 */
package com.obnovio.rbi;

import static org.junit.jupiter.api.Assertions.*;

import com.obnovio.rbi.example.Example;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

class RBIConfigScreenTest extends GameTest {
    private static ClothConfigScreen open() {
        // The factory's function gets a null parent screen, and the cast fails unless it builds a
        // Cloth Config screen.
        return (ClothConfigScreen) ModLoadingContext.get().getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(Minecraft.m_91087_(), null);
    }

    @Test
    void opensFromTheFactoryWithThreeCategoriesAndTheConfigsEntriesInOrder() {
        ClothConfigScreen screen = open();
        assertEquals("RBI Settings", screen.m_96636_().getString());
        assertEquals(List.of("Impact Smoke", "Debris", "Sparks"), screen.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
        // Each label is built from path segment 1 of a value after config.rbi., so the screen must
        // list its entries in SPEC's value order across all categories.
        List<String> expected = RBIConfig.SPEC.getValues().stream()
                .map(value -> Component.m_237115_("config.rbi." + value.getPath().get(1)).getString()).toList();
        assertEquals(expected, screen.getCategories().stream().map(ConfigCategory::getEntries).flatMap(List::stream)
                .map(entry -> entry.getFieldName().getString()).toList());
        // A label that still starts with config.rbi. had no translation, so this demands
        // translations for exactly twenty entries.
        assertEquals(20, expected.stream().filter(label -> !label.startsWith("config.rbi.")).count());
    }

    @Test
    void saveWritesTheEditsIntoTheConfigUnlessAValueIsOutOfRange() {
        ClothConfigScreen screen = open();
        Example.edit(screen, "config.rbi.smokeAmount", 5);
        Example.edit(screen, "config.rbi.smokeColorBlend", 75);
        Example.edit(screen, "config.rbi.smokeRenderDistance", RBIConfig.SmokeDistance.LONG_256);
        Example.edit(screen, "config.rbi.sparkEnable", false);
        screen.saveAll(false);
        assertEquals(5, RBIConfig.SMOKE_AMOUNT.get());
        // The blend entry is edited as a percentage: 75 on screen is stored as 0.75.
        assertEquals(0.75, RBIConfig.SMOKE_COLOR_BLEND.get());
        assertEquals(RBIConfig.SmokeDistance.LONG_256, RBIConfig.SMOKE_DISTANCE.get());
        assertFalse(RBIConfig.SPARK_ENABLE.get());
        assertEquals(1, RBIConfig.SPEC.getSaveCount());

        screen = open();
        Example.edit(screen, "config.rbi.smokeLifetime", 200);
        Example.edit(screen, "config.rbi.sparkSize", 0.5);
        screen.saveAll(false);
        assertTrue(screen.getErrorMessage().isPresent());
        // Lifetime keeps its default of 40 and the save count stays at 1, so no part of the failed
        // batch is written.
        assertEquals(40, RBIConfig.SMOKE_LIFETIME.get());
        assertEquals(1, RBIConfig.SPEC.getSaveCount());
    }
}
