// Stand-in for Minecraft's BufferBuilder: counts vertices and sums their positions between begin and draw.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Stores no vertices: it drops colour and texture and only counts positions and sums them for a
 * mean centre.
 */
public class class_287 implements class_4588 {
    class_293.class_5596 mode;
    int vertices;
    final Vector3f sum = new Vector3f();
    private final Vector3f last = new Vector3f();

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        vertices = 0;
        sum.zero();
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, last);
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public void method_1344() {
        vertices++;
        sum.add(last);
    }
}
