// Stand-in for Forge's ModConfig: a registered config's type and spec.
package net.minecraftforge.fml.config;

public record ModConfig(Type getType, IConfigSpec<?> getSpec) {
    public enum Type { COMMON, CLIENT, SERVER }
}
