/*
 * Builds and installs the app-wide portal client at startup through Companion.init.
 */
package com.tencent.blackkey.frontend.adapters.portal;

import android.content.Context;

import com.tencent.blackkey.frontend.adapters.portal.interceptors.login.LoginInterceptor;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.frontend.adapters.portal.launchers.actionsheet.ActionSheetLauncherFactory;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogFragmentLauncherFactory;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.Logger;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalEnvironment;

public final class PortalHelper {
    public static final PortalHelper.Companion Companion = new PortalHelper.Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Routes portal logging to AppLogger before building, then assembles the client: a scheme
         * from the package name, the dialog and action-sheet launcher factories, and the login
         * interceptor. The module's IPortalConfig can add its own settings to the same builder, so
         * it must run before build; install then makes the result the global client.
         */
        public final void init(Context context) {
            PortalEnvironment.setLogger((Logger) (new PortalLogger()));
            PortalClient.Builder builder = PortalClient.newBuilder(context);
            String packageName = context.getPackageName();
            // Dots become underscores, so the package a.b.c gives the scheme a_b_c.
            builder = builder.scheme(packageName.replace(".", "_")).addLauncherFactory((Launcher.LauncherFactory) (new DialogFragmentLauncherFactory())).addLauncherFactory((Launcher.LauncherFactory) (new ActionSheetLauncherFactory())).addInterceptor((Interceptor) (new LoginInterceptor()));
            IPortalConfig config = ModularContextKt.getModularContext(context).getConfig(IPortalConfig.class);
            config.initPortal(builder);
            PortalEnvironment.install(builder.build());
        }
    }
}
