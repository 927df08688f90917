/*
 * Declares the mod's common settings and builds them into one spec. The settings are the scaling
 * type, start day, start cap, max cap, days to reach max, and the recalculation interval. The
 * other classes read these through the static value handles.
 */
package io.github.valtetor.prgmoncap;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CommonConfig {
    /**
     * Static initialisers run top to bottom, so the builder must exist before any define call
     * below.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Scaling behavior
    public enum ScalingType { LINEAR, EXPONENTIAL }

    public static final ModConfigSpec.EnumValue<ScalingType> SCALING_TYPE =
            BUILDER.comment("Controls how the monster cap changes over time.")
                    .defineEnum("scaling_type", ScalingType.EXPONENTIAL);

    /**
     * Counted in whole in-game days of 24000 ticks; earlier days count as zero elapsed days for
     * scaling.
     */
    public static final ModConfigSpec.IntValue START_DAY =
            BUILDER.comment("Day on which scaling starts.")
                    .defineInRange("start_day", 0, 0, 10_000);

    public static final ModConfigSpec.DoubleValue START_CAP =
            BUILDER.comment("Monster cap at the start of scaling.")
                    .defineInRange("start_cap", 1.0, 1.0, 10_000.0);

    public static final ModConfigSpec.DoubleValue MAX_CAP =
            BUILDER.comment("Maximum monster cap allowed.")
                    .defineInRange("max_cap", 70.0, 1.0, 10_000.0);

    public static final ModConfigSpec.IntValue DAY_TO_REACH_MAX =
            BUILDER.comment("Number of in-game days it should take to reach max_cap.")
                    .defineInRange("day_to_reach_max", 6, 1, 10_000);

    // Update rate
    public static final ModConfigSpec.IntValue UPDATE_RATE =
            BUILDER.comment("How often the monster cap is recalculated, in ticks.")
                    .defineInRange("update_rate", 1200, 20, 24000);

    /**
     * Built after every define, so the spec holds all six values; a value defined below this line
     * would be left out.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
