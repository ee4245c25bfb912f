/*
 * Reports the current user and app state to Cyclone. uin comes from LoginManager, and foreground
 * comes from AppLifecycleManager. uid is empty, CGI keys are shown, WNS is off, and HTTPS is not
 * forced closed, all as fixed answers.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.blackkey.backend.frameworks.lifecycle.AppLifecycleManager;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.platform.AppContext;
import com.lordaren.cyclone.builder.CycloneCurrent;

public final class CycloneCurrentImpl implements CycloneCurrent {
    @Override
    public String uin() {
        LoginManager manager = AppContext.Companion.getAppContext().getManager(LoginManager.class);
        return manager.uin();
    }

    @Override
    public String uid() {
        return "";
    }

    @Override
    public boolean checkAppForeground() {
        // Only the ForegroundRunning state counts as foreground. Every other AppState returns
        // false.
        return AppContext.Companion.getAppContext().getManager(AppLifecycleManager.class).getState() == AppLifecycleManager.AppState.ForegroundRunning;
    }

    @Override
    public boolean showCgiKey() {
        return true;
    }

    @Override
    public boolean useWns() {
        return false;
    }

    @Override
    public boolean forceCloseHttps() {
        return false;
    }

    CycloneCurrentImpl() {
    }
}
