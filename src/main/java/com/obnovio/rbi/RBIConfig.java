/*
 * Defines the mod's Forge common configuration as static value handles grouped into three
 * sections: impact smoke, debris and sparks. The static initializer opens each section with push,
 * defines its entries with comments, defaults and ranges, closes it with pop, and only then builds
 * SPEC. RBI registers SPEC with the mod loading context, and RBIConfigScreen reads and writes the
 * same handles through get, getDefault and set.
 */
package com.obnovio.rbi;

import net.minecraftforge.common.ForgeConfigSpec;

public class RBIConfig {
    /**
     * Kept public and static, but every handle must be defined on it inside the static block
     * before SPEC is built, or the handle will not belong to the spec.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // --- SMOKE ---
    public enum SmokeDistance {
        /**
         * Each constant carries a render distance in blocks and its square. For example,
         * MEDIUM_150 has blocks 150 and distanceSqr 22500.0, and STANDARD has 32 and 1024.0.
         */
        STANDARD(32), MEDIUM_150(150), LONG_256(256), EXTREME_512(512);
        public final int blocks;
        public final double distanceSqr;

        SmokeDistance(int blocks) {
            this.blocks = blocks;
            // One operand is widened to double, so the product is computed and stored as a double:
            // EXTREME_512 gives 262144.0.
            this.distanceSqr = blocks * (double) blocks;
        }
    }

    public static final ForgeConfigSpec.BooleanValue SMOKE_ENABLE;
    public static final ForgeConfigSpec.EnumValue<SmokeDistance> SMOKE_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue SMOKE_COLOR_BLEND;
    public static final ForgeConfigSpec.IntValue SMOKE_AMOUNT;
    public static final ForgeConfigSpec.IntValue SMOKE_RAND_AMOUNT;
    public static final ForgeConfigSpec.IntValue SMOKE_LIFETIME;
    public static final ForgeConfigSpec.DoubleValue SMOKE_START_SIZE;
    public static final ForgeConfigSpec.DoubleValue SMOKE_MAX_SIZE;
    public static final ForgeConfigSpec.DoubleValue SMOKE_WIND_STRENGTH;

    // --- DEBRIS ---
    public static final ForgeConfigSpec.BooleanValue DEBRIS_ENABLE;
    public static final ForgeConfigSpec.IntValue DEBRIS_AMOUNT;
    public static final ForgeConfigSpec.IntValue DEBRIS_RAND_AMOUNT;
    public static final ForgeConfigSpec.IntValue DEBRIS_MAX_AMOUNT;
    public static final ForgeConfigSpec.IntValue DEBRIS_LIFETIME;
    public static final ForgeConfigSpec.DoubleValue DEBRIS_SPEED_MULTIPLIER;

    // --- SPARKS ---
    public static final ForgeConfigSpec.BooleanValue SPARK_ENABLE;
    public static final ForgeConfigSpec.IntValue SPARK_AMOUNT;
    public static final ForgeConfigSpec.IntValue SPARK_RAND_AMOUNT;
    public static final ForgeConfigSpec.IntValue SPARK_LIFETIME;
    public static final ForgeConfigSpec.DoubleValue SPARK_SIZE;

    static {
        // push opens a named section in the config file. Each push must be matched by the pop at
        // the end of its group, otherwise the following keys would nest inside this section.
        BUILDER.push("Impact Smoke Settings");
        SMOKE_ENABLE = BUILDER.comment("Enable impact smoke?").define("smokeEnable", true);
        // The setting is stored by constant name; the default is MEDIUM_150, so smoke renders out
        // to 150 blocks unless changed.
        SMOKE_DISTANCE = BUILDER.comment("Impact smoke render distance.",
                        "STANDARD - 32 blocks (vanilla)",
                        "MEDIUM_150 - 150 blocks",
                        "LONG_256 - 256 blocks",
                        "EXTREME_512 - 512 blocks")
                .defineEnum("smokeRenderDistance", SmokeDistance.MEDIUM_150);
        // The ranges given here to defineInRange are repeated as literal min and max arguments in
        // RBIConfigScreen, so a changed range has to be changed in both places.
        SMOKE_COLOR_BLEND = BUILDER.comment("Intensity of block color blending into smoke.",
                        "0.0 = Gray smoke only (no block color influence)",
                        "1.0 = Pure block color (smoke takes the exact color of the block)")
                .defineInRange("smokeColorBlend", 0.5, 0.0, 1.0);
        // The base count has a minimum of 1 while the random extra count allows 0, so every impact
        // that spawns smoke gets at least one base particle.
        SMOKE_AMOUNT = BUILDER.comment("The base amount of smoke particles spawned on impact.")
                .defineInRange("smokeAmount", 1, 1, 100);
        SMOKE_RAND_AMOUNT = BUILDER.comment("The random additional amount of smoke particles spawned on impact.")
                .defineInRange("smokeRandAmount", 3, 0, 100);
        SMOKE_LIFETIME = BUILDER.comment("The base lifetime of smoke particles in ticks.")
                .defineInRange("smokeLifetime", 40, 1, 1000);
        SMOKE_START_SIZE = BUILDER.comment("The initial scale of smoke particles when they are spawned.")
                .defineInRange("smokeStartSize", 0.15, 0.01, 50.0);
        // Start and max size are bounded independently, and each may range from 0.01 to 50.0.
        SMOKE_MAX_SIZE = BUILDER.comment("The maximum scale smoke particles reach during their lifetime.")
                .defineInRange("smokeMaxSize", 4.5, 0.01, 50.0);
        SMOKE_WIND_STRENGTH = BUILDER.comment("The strength of the wind affecting smoke particles.",
                        "0.0 = No wind (smoke stays in place)",
                        "1.0 = Strong wind (smoke moves rapidly)")
                .defineInRange("smokeWindStrength", 0.15, 0.0, 1.0);
        BUILDER.pop();

        BUILDER.push("Debris Settings");
        DEBRIS_ENABLE = BUILDER.comment("Enable block debris?").define("debrisEnable", true);
        DEBRIS_AMOUNT = BUILDER.comment("Base amount of debris per impact.").defineInRange("debrisAmount", 3, 1, 100);
        DEBRIS_RAND_AMOUNT = BUILDER.comment("Random additional debris.").defineInRange("debrisRandAmount", 4, 0, 100);
        // Limit on debris particles alive at the same time, between 10 and 10000, with a default
        // of 300.
        DEBRIS_MAX_AMOUNT = BUILDER.comment("Maximum debris particles alive at once.").defineInRange("debrisMaxAmount", 300, 10, 10000);
        DEBRIS_LIFETIME = BUILDER.comment("Base lifetime of debris in ticks.").defineInRange("debrisLifetime", 100, 1, 1000);
        DEBRIS_SPEED_MULTIPLIER = BUILDER.comment("Velocity multiplier for debris.").defineInRange("debrisSpeedMultiplier", 0.4, 0.1, 5.0);
        BUILDER.pop();

        BUILDER.push("Spark Settings");
        SPARK_ENABLE = BUILDER.comment("Enable sparks?").define("sparkEnable", true);
        SPARK_AMOUNT = BUILDER.comment("Base amount of sparks.").defineInRange("sparkAmount", 6, 1, 100);
        SPARK_RAND_AMOUNT = BUILDER.comment("Random additional sparks.").defineInRange("sparkRandAmount", 3, 0, 100);
        SPARK_LIFETIME = BUILDER.comment("Base lifetime of sparks in ticks.").defineInRange("sparkLifetime", 35, 1, 1000);
        // The default of 0.01 sits at the lower bound of the 0.01 to 0.1 range.
        SPARK_SIZE = BUILDER.comment("Scale of sparks.").defineInRange("sparkSize", 0.01, 0.01, 0.1);
        BUILDER.pop();

        // Built last, after every section has been popped. Anything defined on BUILDER after this
        // point is not part of SPEC.
        SPEC = BUILDER.build();
    }
}
