/*
 * Registers the /prmoncap command tree. The bare command and "show" print the stored cap, world
 * time and settings, and "update" recomputes the cap on demand. The "set" subcommands write config
 * values. Handlers return 1 on success and 0 on failure as the Brigadier result. The update path
 * uses the same day and scaling rules as the tick handler and writes into the shared
 * ServerEventsHandler.currentMonsterCap, while the setters only change settings and leave the cap
 * for the next recalculation.
 */
package io.github.valtetor.prgmoncap;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = ModCommon.MODID)
public class RegisterCommands {
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Only the set branch carries a requires check for permission level 2, so show and update
        // are open to any source that can run the root command.
        dispatcher.register(
                Commands.literal("prmoncap")

                        .executes(ctx -> showInfo(ctx.getSource()))
                        .then(Commands.literal("update")
                                .executes(ctx -> doUpdate(ctx.getSource()))
                        )
                        .then(Commands.literal("show")
                                .executes(ctx -> showInfo(ctx.getSource())))
                        .then(Commands.literal("set").requires(source -> source.hasPermission(2))
                                .then(Commands.literal("type")
                                        .then(Commands.argument("type", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    // Upper-casing lets players type any case, since
                                                    // valueOf matches constant names exactly; for
                                                    // example "linear" becomes LINEAR.
                                                    String typeStr = StringArgumentType.getString(ctx, "type").toUpperCase();
                                                    return setType(ctx.getSource(), typeStr);
                                                })
                                        )
                                )
                                .then(Commands.literal("startday")
                                        .then(Commands.argument("days", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    // integer(0) rejects negative input while parsing,
                                                    // before this handler runs.
                                                    int d = IntegerArgumentType.getInteger(ctx, "days");
                                                    return setStartDay(ctx.getSource(), d);
                                                })
                                        )
                                )
                                .then(Commands.literal("startcap")
                                        .then(Commands.argument("value", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // Parsed as an integer, so caps set here are whole
                                                    // numbers even though the config value is a double.
                                                    int v = IntegerArgumentType.getInteger(ctx, "value");
                                                    return setStartCap(ctx.getSource(), v);
                                                })
                                        )
                                )
                                .then(Commands.literal("maxcap")
                                        .then(Commands.argument("value", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    int v = IntegerArgumentType.getInteger(ctx, "value");
                                                    return setMaxCap(ctx.getSource(), v);
                                                })
                                        )
                                )
                                .then(Commands.literal("daytomax")
                                        .then(Commands.argument("days", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // The minimum of 1 keeps the day count non-zero,
                                                    // since it is used as a divisor and as the root in
                                                    // the scaling formulas.
                                                    int d = IntegerArgumentType.getInteger(ctx, "days");
                                                    return setDayToMax(ctx.getSource(), d);
                                                })
                                        )
                                )
                        )
        );
    }

    /**
     * Prints the cap last stored by the tick handler or doUpdate rather than a fresh calculation,
     * then the overworld time and every setting; returns 1 even when no overworld is found.
     */
    private static int showInfo(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("Mon. cap: " + ServerEventsHandler.currentMonsterCap), false);
        ServerLevel level = getOverworld(source);
        if (level != null) {
            source.sendSuccess(() -> Component.literal("Game time: " + level.getGameTime()), false);
            // Whole days elapsed, truncated; for example game time 50000 gives 2.
            source.sendSuccess(() -> Component.literal("Days: " + (level.getGameTime() / 24000L)), false);
        } else {
            source.sendFailure(Component.literal("No overworld found."));
        }

        source.sendSuccess(() -> Component.literal("Scaling type: " + CommonConfig.SCALING_TYPE.get().name()), false);
        source.sendSuccess(() -> Component.literal("Start cap: " + CommonConfig.START_CAP.get()), false);
        source.sendSuccess(() -> Component.literal("Start day: " + CommonConfig.START_DAY.get()), false);
        source.sendSuccess(() -> Component.literal("Day to reach max: " + CommonConfig.DAY_TO_REACH_MAX.get()), false);
        source.sendSuccess(() -> Component.literal("Max cap: " + CommonConfig.MAX_CAP.get()), false);

        return 1;
    }

    /**
     * Recalculates at once instead of waiting for the next multiple of update_rate; the stored
     * value stays until the tick handler next recomputes it.
     */
    private static int doUpdate(CommandSourceStack source) {
        ServerLevel level = getOverworld(source);
        if (level == null) {
            source.sendFailure(Component.literal("No overworld found."));
            return 0;
        }
        long gameTime = level.getGameTime();
        long days = gameTime / 24000L;
        // Days before start_day count as zero, so the cap holds at start_cap; for example day 5
        // with start_day 8 gives 0.
        long effectiveDays = Math.max(0L, days - CommonConfig.START_DAY.get());

        double newCap;
        double startCap = CommonConfig.START_CAP.get();
        double maxCap = CommonConfig.MAX_CAP.get();
        if (CommonConfig.SCALING_TYPE.get() == CommonConfig.ScalingType.LINEAR) {
            // Linear gives equal daily steps: with start 1, max 70 and 6 days the step is 11.5, so
            // day 2 gives 24.0 and day 6 gives 70.
            double growthPerDay = (maxCap - startCap) / CommonConfig.DAY_TO_REACH_MAX.get();
            newCap = startCap + growthPerDay * effectiveDays;
        } else {
            // Exponential uses the d-th root of max/start as the daily factor, so after d
            // effective days the cap equals max; with start 1, max 70 and d 6, day 3 gives 70^0.5,
            // about 8.37.
            double multiplier = Math.pow((maxCap / startCap), 1.0 / CommonConfig.DAY_TO_REACH_MAX.get());
            newCap = startCap * Math.pow(multiplier, effectiveDays);
        }
        // Clamps to max_cap before rounding, so days past the target stay at max; for example
        // linear day 10 gives 116, stored as 70, and 8.37 is stored as 8.
        int capped = (int) Math.round(Math.max(0, Math.min(newCap, maxCap)));
        ServerEventsHandler.currentMonsterCap = capped;
        // Passing true also relays the message to other operators, not just the caller.
        source.sendSuccess(() -> Component.literal("Updated monster cap to " + capped
                + " using time " + gameTime + " (days=" + days + ", effectiveDays=" + effectiveDays + ")"), true);
        return 1;
    }

    /**
     * Returns null when the source has no server, so callers report a failure instead of throwing.
     */
    private static ServerLevel getOverworld(CommandSourceStack source) {
        if (source.getServer() == null) return null;
        return source.getServer().overworld();
    }

    // Setters
    private static int setType(CommandSourceStack source, String typeStr) {
        try {
            // valueOf throws IllegalArgumentException for any name that is not a constant, which
            // the catch below turns into a failure message.
            CommonConfig.ScalingType type = CommonConfig.ScalingType.valueOf(typeStr);
            // Changes only the stored setting; the cap is not recomputed here.
            CommonConfig.SCALING_TYPE.set(type);
            source.sendSuccess(() -> Component.literal("Scaling type set to " + type.name()), true);
            return 1;
        } catch (IllegalArgumentException e) {
            source.sendFailure(Component.literal("Invalid scaling type: " + typeStr + ". Valid: LINEAR, EXPONENTIAL"));
            return 0;
        }
    }

    private static int setStartDay(CommandSourceStack source, int d) {
        if (d < 0) { source.sendFailure(Component.literal("Start day must be >= 0.")); return 0; }
        CommonConfig.START_DAY.set(d);
        source.sendSuccess(() -> Component.literal("Start day set to " + d), true);
        return 1;
    }

    private static int setStartCap(CommandSourceStack source, int v) {
        if (v < 1) { source.sendFailure(Component.literal("Start cap must be >= 1.")); return 0; }
        // Widened to double to match the config value's type.
        CommonConfig.START_CAP.set((double) v);
        source.sendSuccess(() -> Component.literal("Start cap set to " + v), true);
        return 1;
    }

    private static int setMaxCap(CommandSourceStack source, int v) {
        if (v < 1) { source.sendFailure(Component.literal("Max cap must be >= 1.")); return 0; }
        CommonConfig.MAX_CAP.set((double) v);
        source.sendSuccess(() -> Component.literal("Max cap set to " + v), true);
        return 1;
    }

    private static int setDayToMax(CommandSourceStack source, int d) {
        if (d < 1) { source.sendFailure(Component.literal("Day to max must be >= 1.")); return 0; }
        // Takes effect at the next recalculation, changing the daily step for linear scaling and
        // the root taken for exponential scaling.
        CommonConfig.DAY_TO_REACH_MAX.set(d);
        source.sendSuccess(() -> Component.literal("Day to reach max set to " + d), true);
        return 1;
    }
}
