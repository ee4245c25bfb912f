package com.tencent.tme.platform.permission.contracts;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.tme.platform.permission.IPermission;
import com.tencent.tme.platform.permission.PermissionForbiddenException;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the app supplies to the permission flow: its accent colour, the guide views, the confirm and
 * forbidden dialogs, and the guide activity's theme.
 */
public interface IPermissionManagerConfig {
    int getAccentColor(Context context);

    View createGuide(Context context, IPermission permission, Function0<Unit> onDismiss);

    Single<Boolean> showConfirm(Context context, IPermission permission);

    Single<Boolean> notifyPermissionForbidden(Activity activity, PermissionForbiddenException e, CharSequence neededPermissionDescription);

    void configPermissionGuideActivity(AppCompatActivity activity);
}
