// Stand-in for Minecraft's ServerCommandSource: who runs a command, where, and at which level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Holds only an entity, a world and a level, without the position, rotation or output of
 * Minecraft's source.
 */
public class class_2168 implements class_2172 {
    private final class_1297 entity;
    private final class_3218 world;
    private final int level;

    public class_2168(class_1297 entity, class_3218 world, int level) {
        this.entity = entity;
        this.world = world;
        this.level = level;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }
}
