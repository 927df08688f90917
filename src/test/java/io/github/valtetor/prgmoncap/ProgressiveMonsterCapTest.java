/*
 * Each test builds a fresh ExampleServer, runs console commands through its dispatcher and checks
 * the static ServerEventsHandler.currentMonsterCap and CommonConfig values. Because those statics
 * outlive each server, every test leaves the config reset for the next one.
 */
package io.github.valtetor.prgmoncap;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import example.ExampleServer;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ProgressiveMonsterCapTest {
    private ExampleServer server;

    @BeforeEach
    void startServer() throws Exception {
        server = new ExampleServer();
    }

    @AfterEach
    void restoreConfig() {
        // Without this reset a test's settings would leak into later tests; these are the values
        // the show test expects.
        CommonConfig.SCALING_TYPE.set(CommonConfig.ScalingType.EXPONENTIAL);
        CommonConfig.START_DAY.set(0);
        CommonConfig.START_CAP.set(1.0);
        CommonConfig.MAX_CAP.set(70.0);
        CommonConfig.DAY_TO_REACH_MAX.set(6);
    }

    /**
     * Runs the command as a level-4 source and returns every success or failure message as plain
     * text; syntax errors are thrown instead.
     */
    private List<String> run(String command) throws CommandSyntaxException {
        List<String> messages = new ArrayList<>();
        server.dispatcher.execute(command, new CommandSourceStack(server, 4, message -> messages.add(message.getString())));
        return messages;
    }

    @Test
    void modRegistersCommonConfig() {
        assertSame(CommonConfig.SPEC, server.container.configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void capIsComputedAtStartOnFirstTickAndAtUpdateRate() throws Exception {
        // The cap was already computed from the start cap of 1.0 while the server started, before
        // any tick.
        assertEquals(1, ServerEventsHandler.currentMonsterCap);
        CommonConfig.START_CAP.set(10.0);
        run("tick 1");
        assertEquals(10, ServerEventsHandler.currentMonsterCap);
        CommonConfig.START_CAP.set(20.0);
        // After 1 + 1198 = 1199 ticks the cap still holds the first tick's value; the 1200th tick
        // picks up the new start cap.
        run("tick 1198");
        assertEquals(10, ServerEventsHandler.currentMonsterCap);
        run("tick 1");
        assertEquals(20, ServerEventsHandler.currentMonsterCap);
    }

    @Test
    void showPrintsCapTimeAndSettings() throws Exception {
        // 24000 ticks make one day, which the test pins to a cap of 2 under the default settings.
        run("tick 24000");
        List<String> shown = run("prmoncap show");
        assertEquals(List.of("Mon. cap: 2", "Game time: 24000", "Days: 1", "Scaling type: EXPONENTIAL",
                "Start cap: 1.0", "Start day: 0", "Day to reach max: 6", "Max cap: 70.0"), shown);
        // The bare command prints the same lines as show.
        assertEquals(shown, run("prmoncap"));
    }

    @Test
    void updateScalesFromStartDayAndClampsAtMaxCap() throws Exception {
        run("tick 72000");
        // 72000 ticks make 3 days, all counted because the start day is 0.
        assertEquals(List.of("Updated monster cap to 8 using time 72000 (days=3, effectiveDays=3)"), run("prmoncap update"));
        CommonConfig.SCALING_TYPE.set(CommonConfig.ScalingType.LINEAR);
        run("prmoncap update");
        assertEquals(36, ServerEventsHandler.currentMonsterCap);
        // Starting on day 1 leaves 2 of the 3 elapsed days counted.
        CommonConfig.START_DAY.set(1);
        assertEquals(List.of("Updated monster cap to 24 using time 72000 (days=3, effectiveDays=2)"), run("prmoncap update"));
        // A start day past the 3 elapsed days gives back the start cap of 1.
        CommonConfig.START_DAY.set(5);
        run("prmoncap update");
        assertEquals(1, ServerEventsHandler.currentMonsterCap);
        // Reaching max after 1 day with 3 days elapsed clamps the cap at 70.
        CommonConfig.DAY_TO_REACH_MAX.set(1);
        CommonConfig.START_DAY.set(0);
        run("prmoncap update");
        assertEquals(70, ServerEventsHandler.currentMonsterCap);
    }

    @Test
    void setChangesEachSettingAndRefusesBadValues() throws Exception {
        for (String setting : List.of("type linear", "startday 2", "startcap 3", "maxcap 50", "daytomax 4")) {
            run("prmoncap set " + setting);
        }
        assertEquals(CommonConfig.ScalingType.LINEAR, CommonConfig.SCALING_TYPE.get());
        assertEquals(2, CommonConfig.START_DAY.get());
        assertEquals(3.0, CommonConfig.START_CAP.get());
        assertEquals(50.0, CommonConfig.MAX_CAP.get());
        assertEquals(4, CommonConfig.DAY_TO_REACH_MAX.get());

        // An unknown type is reported as a message, upper-cased, and the setting stays LINEAR.
        assertEquals(List.of("Invalid scaling type: BOGUS. Valid: LINEAR, EXPONENTIAL"), run("prmoncap set type bogus"));
        assertEquals(CommonConfig.ScalingType.LINEAR, CommonConfig.SCALING_TYPE.get());
        // Values below the argument minimums fail while parsing, before any setting changes.
        assertThrows(CommandSyntaxException.class, () -> run("prmoncap set startday -1"));
        assertThrows(CommandSyntaxException.class, () -> run("prmoncap set startcap 0"));
        // A level-0 source cannot see the set node, so the command is unknown; the null output is
        // never reached.
        assertThrows(CommandSyntaxException.class,
                () -> server.dispatcher.execute("prmoncap set maxcap 5", new CommandSourceStack(server, 0, null)));
        assertEquals(2, CommonConfig.START_DAY.get());
    }
}
