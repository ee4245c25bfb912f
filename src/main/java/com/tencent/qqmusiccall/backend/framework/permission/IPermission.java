/*
 * Describes one grantable permission: its name, the minimum API level it needs, a check for
 * whether it is granted, and a request flow that runs through a Requester and emits a Boolean. It
 * also declares hooks for a forbidden permission, a guide view and a confirmation step.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.reactivex.Single;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IPermission extends Serializable {
    String getName();

    int getRequireApi();

    boolean granted(Context context);

    Single<Boolean> request(Activity activity, Requester requester);

    void onPermissionForbidden(Activity activity, PermissionException e);

    View createGuide(Context context, Function0<Unit> onDismiss);

    Single<Boolean> confirm(Context context);

    /**
     * Default bodies for the optional hooks: the forbidden handler does nothing, while confirm and
     * createGuide return null.
     */
    public static final class DefaultImpls {
        public static void onPermissionForbidden2(IPermission permission, Activity activity, PermissionException e) {
        }

        public static Single<Boolean> confirm2(IPermission permission, Context context) {
            return null;
        }

        public static View createGuide2(IPermission permission, Context context, Function0<Unit> onDismiss) {
            return null;
        }
    }
}
