/*
 * Module manager that ties the init callbacks to its own lifetime: onCreate registers one
 * InitActivityCallbacks instance with the App, and onDestroy unregisters that same instance.
 */
package com.tencent.qqmusiccall.backend.init;

import android.app.Application;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusiccall.App;

import kotlin.jvm.internal.Intrinsics;

public final class InitLifecycleManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        App.companion.getInstance().registerActivityLifecycleCallbacks(this.activityCallbacks);
    }

    /**
     * Kept in a field because unregistering needs the exact object that was registered; a fresh
     * instance would not be removed.
     */
    private final Application.ActivityLifecycleCallbacks activityCallbacks = (Application.ActivityLifecycleCallbacks)new InitActivityCallbacks();

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        App.companion.getInstance().unregisterActivityLifecycleCallbacks(this.activityCallbacks);
    }

}
