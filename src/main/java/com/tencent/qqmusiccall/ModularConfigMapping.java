package com.tencent.qqmusiccall;

import com.tencent.qqmusiccall.backend.adapters.jsbridge.CallJsBridgeConfig;
import com.tencent.blackkey.backend.frameworks.jsbridge.IJsBridgeConfig;
import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.MediaConfig;
import com.tencent.blackkey.backend.frameworks.noti.manager.DefaultNotiManagerConfig;
import com.tencent.blackkey.backend.frameworks.noti.manager.INotiManagerConfig;
import com.tencent.blackkey.backend.frameworks.update.IUpdateConfig;
import com.tencent.blackkey.frontend.adapters.glide.GlideConfig;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.blackkey.frontend.frameworks.baseactivity.UiControllerConfig;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioNotificationConfig;
import com.tencent.blackkey.platform.backend.adapters.modular.AppConfigMapping;
import com.tencent.qqmusiccall.backend.adapters.glide.CallGlideConfig;
import com.tencent.blackkey.platform.backend.adapters.modular.AppUserManagerConfig;
import com.tencent.qqmusiccall.backend.adapters.media.CallMediaConfig;
import com.tencent.qqmusiccall.backend.adapters.push.CallPushConfig;
import com.tencent.qqmusiccall.backend.update.CallUpdateConfig;
import com.tencent.qqmusiccall.frontend.adapters.baseactivity.AppUiControllerConfig;
import com.tencent.qqmusiccall.frontend.adapters.permission.CallPermissionManagerConfig;
import com.tencent.qqmusiccall.frontend.adapters.portal.PortalConfig;
import com.tencent.qqmusiccall.frontend.usecase.media.notification.AppAudioNotificationConfig;
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig;
import com.tencent.tme.platform.push.contracts.IPushManagerConfig;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J,\u0010\u0003\u001a\u00020\u00042\"\u0010\u0005\u001a\u001e\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\b0\u0007\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\b0\u00070\u0006H\u0016\u00a8\u0006\t"}, d2 = {"Lcom/tencent/qqmusiccall/ModularConfigMapping;", "Lcom/tencent/blackkey/common/frameworks/runtime/ConfigMappingInitializer;", "()V", "initiateMapping", "", "mapping", "", "Ljava/lang/Class;", "", "app_release"})
public final class ModularConfigMapping implements com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer {
    
    @java.lang.Override()
    public void initiateMapping(java.util.Map<java.lang.Class<? extends java.lang.Object>, java.lang.Class<? extends java.lang.Object>> mapping) {
        new AppConfigMapping().initiateMapping(mapping);
        mapping.put(INotiManagerConfig.class, DefaultNotiManagerConfig.class);
        mapping.put(IJsBridgeConfig.class, CallJsBridgeConfig.class);
        mapping.put(IPortalConfig.class, PortalConfig.class);
        mapping.put(IAudioNotificationConfig.class, AppAudioNotificationConfig.class);
        mapping.put(UiControllerConfig.class, AppUiControllerConfig.class);
        mapping.put(IUserManagerConfig.class, AppUserManagerConfig.class);
        mapping.put(IPermissionManagerConfig.class, CallPermissionManagerConfig.class);
        mapping.put(IPushManagerConfig.class, CallPushConfig.class);
        mapping.put(GlideConfig.class, CallGlideConfig.class);
        mapping.put(MediaConfig.class, CallMediaConfig.class);
        mapping.put(IUpdateConfig.class, CallUpdateConfig.class);
    }
    
    public ModularConfigMapping() {
        super();
    }
}
