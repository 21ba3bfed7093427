// Stand-in for Minecraft's EntityArgumentType: an entity named by player or mob name, or @s.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9309() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        if (selector.equals("@s") && source.method_9228() != null) {
            return source.method_9228();
        }
        for (class_1297 e : source.method_9225().entities()) {
            if (selector.equals(e.name)) {
                return e;
            }
        }
        throw new CommandSyntaxException("No entity was found");
    }
}
