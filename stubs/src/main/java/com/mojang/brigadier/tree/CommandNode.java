// Stand-in for Brigadier's CommandNode: a literal word, or an argument parsed by its ArgumentType.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final List<CommandNode<S>> children = new ArrayList<>();
    public Command<S> command;
    public Predicate<S> requirement = source -> true;
    private final String name;
    private final ArgumentType<?> type;

    public CommandNode(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    /**
     * An argument that fails to parse throws out of the whole command here, where Brigadier's
     * dispatcher catches it and tries the sibling nodes.
     */
    public boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null) return word.equals(name);
        arguments.put(name, type.parse(word));
        return true;
    }
}
