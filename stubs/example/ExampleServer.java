// Example dedicated server: plays the NeoForge server's part for this mod, running console lines from standard input.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class ExampleServer extends MinecraftServer {
    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public final IEventBus bus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public ExampleServer() throws Exception {
        loadMod();
        // As on a real server, this event comes before the overworld exists, so handlers see a
        // null overworld().
        bus.post(new ServerAboutToStartEvent(this));
        overworld = new ServerLevel();
        dispatcher.register(Commands.literal("tick")
                .then(Commands.argument("n", IntegerArgumentType.integer(1))
                        .executes(ctx -> tick(IntegerArgumentType.getInteger(ctx, "n")))));
        bus.post(new RegisterCommandsEvent(dispatcher));
    }

    private void loadMod() throws Exception {
        Path root = Path.of(getClass().getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader());
                // The mod constructor is given only the ModContainer; NeoForge can also pass the
                // mod event bus and Dist.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(ModContainer.class).newInstance(container);
                if (type.isAnnotationPresent(EventBusSubscriber.class)) bus.register(type);
            }
        }
    }

    private int tick(int n) {
        for (int i = 0; i < n; i++) {
            overworld.setGameTime(overworld.getGameTime() + 1);
            // Only the Post event is posted, unlike NeoForge, which also posts ServerTickEvent.Pre
            // each tick.
            bus.post(new ServerTickEvent.Post(this));
        }
        return n;
    }

    public static void main(String[] args) throws Exception {
        ExampleServer server = new ExampleServer();
        CommandSourceStack console = new CommandSourceStack(server, 4, message -> System.out.println(message.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.dispatcher.execute(line, console);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
