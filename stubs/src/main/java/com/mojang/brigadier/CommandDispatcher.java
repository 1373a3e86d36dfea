// Stand-in for Brigadier's CommandDispatcher: runs input through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // The node is appended as is, so registering the same literal twice keeps both nodes and
        // execute takes the first one; Brigadier merges them.
        root.children.add(command.node);
        return (LiteralCommandNode<S>) command.node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children) {
                if (next == null && child.requirement.test(source) && child.parse(word, arguments)) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown command at '" + word + "'");
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
