// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }

    /**
     * Takes a whole word, unlike Brigadier's parse, which reads from a StringReader.
     */
    public Boolean parse(String word) throws CommandSyntaxException {
        if (!word.matches("true|false")) throw new CommandSyntaxException("Invalid bool '" + word + "'");
        return Boolean.valueOf(word);
    }
}
