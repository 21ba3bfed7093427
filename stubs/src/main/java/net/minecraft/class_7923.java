// Stand-in for Minecraft's Registries: the registries the mod fills.
package net.minecraft;

import game.SimpleRegistry;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new SimpleRegistry<>("sound_event", null);
    public static final class_2378<class_1291> field_41174 = new SimpleRegistry<>("mob_effect", null);
    public static final class_7922<class_1299<?>> field_41177 = new SimpleRegistry<>("entity_type", null);
}
