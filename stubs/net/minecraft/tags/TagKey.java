// Stand-in for Minecraft's TagKey: a tag's id; which blocks carry it is set by the stand-in's Blocks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> of(String id) { return new TagKey<>(new ResourceLocation(id)); }
}
