/*
 * Keeps the shared monster-cap value in step with the overworld's game time. It calculates once
 * when the server is about to start, again on the first post-tick, then whenever game time is an
 * exact multiple of update_rate. Each calculation turns ticks into whole days and offsets them by
 * start_day. It then grows the cap from start_cap toward max_cap, linearly or exponentially, over
 * day_to_reach_max days.
 */
package io.github.valtetor.prgmoncap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = ModCommon.MODID)
public class ServerEventsHandler {

    /**
     * Last computed cap, written here and by the update command and read by the show command; it
     * is 0 until the first calculation.
     */
    public static int currentMonsterCap = 0;

    /**
     * Forces one recalculation on the first tick regardless of the modulo check; set back to true
     * on each server start.
     */
    private static boolean updateOnFirstTick = true;

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        updateOnFirstTick = true;
        // If the overworld is null here, recalcAndApply treats game time as 0, which gives
        // start_cap; the first tick then recomputes from the real time.
        recalcAndApply(event.getServer().overworld());
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (server == null) return;

        ServerLevel overworld = server.overworld();
        if (overworld == null) return;

        long gameTime = overworld.getGameTime();
        // With the default rate of 1200 this fires at game times 0, 1200, 2400 and so on, plus
        // once on the first tick.
        if (gameTime % CommonConfig.UPDATE_RATE.get() == 0 || updateOnFirstTick) {
            recalcAndApply(overworld);
            if (updateOnFirstTick) updateOnFirstTick = false;
        }
    }

    private static void recalcAndApply(ServerLevel overworld) {
        // In-game days computed from ticks
        long gameTime = (overworld != null) ? overworld.getGameTime() : 0;
        long days = gameTime / 24000L;

        long effectiveDays = days - CommonConfig.START_DAY.get();
        if (effectiveDays < 0) effectiveDays = 0;

        double newCapDouble;

        double startCap = CommonConfig.START_CAP.get();
        double maxCap = CommonConfig.MAX_CAP.get();
        if (CommonConfig.SCALING_TYPE.get() == CommonConfig.ScalingType.LINEAR) {
            // cap = start + growth_per_day * days
            // growth_per_day = (max - start)/day_to_max
            double growthPerDay = (maxCap - startCap) / CommonConfig.DAY_TO_REACH_MAX.get();
            newCapDouble = startCap + (growthPerDay * effectiveDays);
        } else {
            // exponential: cap = start * (max/start)^(days / day_to_max)
            double multiplier = Math.pow((maxCap / startCap), 1.0 / CommonConfig.DAY_TO_REACH_MAX.get());
            newCapDouble = startCap * Math.pow(multiplier, effectiveDays);
        }

        // Only the upper bound is applied before rounding, and the max with 0 afterwards keeps the
        // stored cap non-negative; for example 8.37 is stored as 8.
        double clamped = Math.min(newCapDouble, maxCap);
        currentMonsterCap = (int) Math.max(0, Math.round(clamped));
    }

}
