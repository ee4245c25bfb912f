package com.tencent.blackkey.frontend.adapters.portal;

import android.content.Context;

import com.tencent.blackkey.frontend.adapters.portal.login.LoginInterceptor;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogLauncherFactory;
import com.tencent.blackkey.frontend.adapters.portal.launchers.standard.StandardLauncherFactory;
import com.tencent.blackkey.platform.Platform;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.Logger;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalEnvironment;

public final class PortalHelper {
    public static final PortalHelper.Companion Companion = new PortalHelper.Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The logger is set before install. The scheme is the package name with dots replaced, so
         * com.example.app becomes com_example_app.
         */
        public final void init(Context context) {
            PortalEnvironment.setLogger((Logger) (new PortalLogger()));
            Portal.Builder builder = Portal.with(context);
            String packageName = context.getPackageName();
            builder = builder.scheme(packageName.replace(".", "_")).addLauncherFactory((Launcher.Factory) (new DialogLauncherFactory())).addLauncherFactory((Launcher.Factory) (new StandardLauncherFactory())).addInterceptor((Interceptor) (new LoginInterceptor()));
            // The host config runs last on the same builder, so it sees and can extend the
            // defaults before build and install.
            IPortalConfig config = Platform.companion.getModularContext(context).getConfig(IPortalConfig.class);
            config.initPortal(builder);
            PortalEnvironment.install(builder.build());
        }
    }
}
