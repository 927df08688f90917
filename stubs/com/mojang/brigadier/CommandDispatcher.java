// Stand-in for Mojang Brigadier's CommandDispatcher: holds the command tree and runs a command line through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            ArgumentBuilder<S> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S> child : node.children) {
                // Children are tried in registration order and the first to accept the word wins;
                // Brigadier prefers a matching literal over argument nodes.
                if (!child.requirement.test(source)) continue;
                if (child.type == null) {
                    if (child.name.equals(word)) next = child;
                } else {
                    try {
                        arguments.put(child.name, child.type.parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
                if (next != null) break;
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
