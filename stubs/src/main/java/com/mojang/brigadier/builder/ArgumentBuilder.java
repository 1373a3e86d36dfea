// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final CommandNode<S> node;

    protected ArgumentBuilder(CommandNode<S> node) { this.node = node; }

    /**
     * Links each child node directly, while Brigadier's builder creates its nodes in build().
     */
    public T then(ArgumentBuilder<S, ?> argument) { node.children.add(argument.node); return (T) this; }

    public T requires(Predicate<S> requirement) { node.requirement = requirement; return (T) this; }

    public T executes(Command<S> command) { node.command = command; return (T) this; }
}
