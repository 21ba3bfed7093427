// Stand-in for Fabric Loader's Mixin service bootstrap (MixinServiceKnotBootstrap): names the host's Mixin service.
package host;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceHostBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Host";
    }

    @Override
    public String getServiceClassName() {
        return "host.MixinServiceHost";
    }

    @Override
    public void bootstrap() {
    }
}
