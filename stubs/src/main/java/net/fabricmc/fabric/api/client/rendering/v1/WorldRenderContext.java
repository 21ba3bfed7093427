// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

public record WorldRenderContext(class_4184 camera, class_4587 matrixStack, float tickDelta) {
}
