// Stand-in for Minecraft's DefaultParticleType: a particle with no options.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final class_2960 id;

    public class_2400(String path) {
        this.id = new class_2960(path);
    }

    @Override
    public class_2960 id() {
        return id;
    }
}
