/*
 * Looks up the module's IPermissionManagerConfig through the manager attached to a Context;
 * InnerUtil uses it for the accent color.
 */
package com.tencent.tme.platform.permission.util;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionManagerConfigKt {
    public static final IPermissionManagerConfig getConfig(Context context) {
        // Throws on a null context before any lookup happens.
        Intrinsics.checkParameterIsNotNull(context, "$this$config");
        return ModularContextKt.manager(context).getConfig(IPermissionManagerConfig.class);
    }
}
