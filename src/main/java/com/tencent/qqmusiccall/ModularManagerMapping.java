package com.tencent.qqmusiccall;

import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.host.HostManager;
import com.tencent.blackkey.network.client.NetworkClientManager;
import com.tencent.blackkey.platform.backend.adapters.modular.AppManagerMapping;
import com.tencent.qqmusiccall.backend.adapters.config.AppConfigManager;
import com.tencent.qqmusiccall.backend.adapters.host.CallHostManager;
import com.tencent.qqmusiccall.backend.adapters.network.CallNetworkClientManager;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J,\u0010\u0003\u001a\u00020\u00042\"\u0010\u0005\u001a\u001e\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\b0\u0007\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\b0\u00070\u0006H\u0016\u00a8\u0006\t"}, d2 = {"Lcom/tencent/qqmusiccall/ModularManagerMapping;", "Lcom/tencent/blackkey/common/frameworks/runtime/ManagerMappingInitializer;", "()V", "initiateMapping", "", "mapping", "", "Ljava/lang/Class;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "app_release"})
public final class ModularManagerMapping implements com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer {
    
    @java.lang.Override()
    public void initiateMapping(java.util.Map<java.lang.Class<? extends com.tencent.blackkey.common.frameworks.moduler.IManager>, java.lang.Class<? extends com.tencent.blackkey.common.frameworks.moduler.IManager>> mapping) {
        new AppManagerMapping().initiateMapping(mapping);
        mapping.put(HostManager.class, CallHostManager.class);
        mapping.put(NetworkClientManager.class, CallNetworkClientManager.class);
        mapping.put(ConfigManager.class, AppConfigManager.class);
        mapping.put(com.tencent.blackkey.backend.frameworks.media.video.VideoUriLoader.class, com.tencent.qqmusiccall.frontend.usecase.video.VideoRingUriLoader.class);
    }
    
    public ModularManagerMapping() {
        super();
    }
}
