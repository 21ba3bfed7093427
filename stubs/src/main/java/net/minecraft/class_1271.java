// Stand-in for Minecraft's TypedActionResult: a result and the stack it hands back.
package net.minecraft;

public class class_1271<T> {
    public final String result;
    public final T value;

    public class_1271(String result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("fail", value);
    }
}
