// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = new Event<>(handlers -> context -> {
        for (AfterTranslucent handler : handlers) {
            handler.afterTranslucent(context);
        }
    });

    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
