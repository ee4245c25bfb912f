package com.tencent.tme.platform.push.impl;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.app.cyclone.Cyclone;
import com.e.a.c.wns.AppConfig;
import com.e.a.c.wns.WnsAdapter;
import com.lordaren.cyclone.adapter.kwns.KWnsAdapter;
import com.tencent.blackkey.backend.frameworks.state.AppState;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \t2\u00020\u0001:\u0001\tB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\n"}, d2 = {"Lcom/tencent/tme/platform/push/impl/CycloneWnsPushInitiator;", "Lcom/tencent/blackkey/backend/frameworks/network/CycloneInitiator;", "()V", "init", "", "context", "Landroid/content/Context;", "cyclone", "Lcom/lordaren/cyclone/Cyclone;", "Companion", "push_release"})
public final class CycloneWnsPushInitiator implements com.tencent.blackkey.backend.frameworks.network.CycloneInitiator {
    public static final com.tencent.tme.platform.push.impl.CycloneWnsPushInitiator.Companion Companion = new com.tencent.tme.platform.push.impl.CycloneWnsPushInitiator.Companion();


    @java.lang.Override()
    public void init(android.content.Context context, com.app.cyclone.Cyclone cyclone) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            int appId = metaData.getInt("push_wns_app_id");
            if (appId == 0) {
                return;
            }
            if (Cyclone.adapter.wns != null) {
                throw new IllegalStateException("WnsAdapter has already been set. please check there're no other CycloneInitiator setting the `adapter.wns`!");
            }
            boolean cgiEnabled = metaData.getBoolean("wns_cgi_enabled", false);
            Cyclone.adapter.wns = !cgiEnabled ? new DisabledCgiWnsAdapter() : new KWnsAdapter();
            WnsAdapter wns = Cyclone.adapter.wns;
            AppConfig config = new AppConfig();
            config.appId = appId;
            config.appName = context.getPackageName();
            config.ct = metaData.getInt("push_wns_ct");
            config.platformTag = "ANDROID_" + context.getPackageName();
            config.packageName = context.getPackageName();
            wns.appConfig = config;
            wns.setContext(context);
            wns.init();
            wns.setUid("");
            Cyclone.adapter.wns.setBackgroundMode(ModularContextKt.getModularContext(context).getRootContext().getAppStateManager().getAppState()
                    != AppState.ForegroundRunning);
            ModularContextKt.getModularContext(context).getRootContext().getAppStateManager().getAppStateChanges()
                    .observe(new AppStateListener(cyclone));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the failure unchanged without declaring the checked package lookup exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\t"}, d2 = {"Lcom/tencent/tme/platform/push/impl/CycloneWnsPushInitiator$Companion;", "", "()V", "WNS_APP_ID", "", "WNS_CAP_MOCK_ENABLED", "WNS_CAP_MOCK_ID", "WNS_CT", "WNS_ENABLE_FOR_CGI", "push_release"})
    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
