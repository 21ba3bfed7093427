// Stand-in for Minecraft's ItemStack: an item and a count; using it hands on to the item.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 player, class_1268 hand) {
        return item.method_7836(world, player, hand);
    }

    @Override
    public String toString() {
        return count + " " + item.name;
    }
}
