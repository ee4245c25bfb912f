/*
 * Shows a permission-request dialog when a Single built from this is subscribed. The Single
 * resolves true when the user picks the enable button, and false on the cancel button or when the
 * dialog is cancelled.
 */
package com.tencent.tme.platform.permission;

import android.app.Activity;
import android.content.DialogInterface;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.utils.HtmlTextKt2;
import com.tencent.tme.platform.permission.util.InnerUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NotifyPermissionEmitter implements SingleOnSubscribe<Boolean> {
    final Activity activity;
    final CharSequence neededPermissionDescription;

    NotifyPermissionEmitter(Activity activity, CharSequence neededPermissionDescription) {
        this.activity = activity;
        this.neededPermissionDescription = neededPermissionDescription;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        // default dialog behaviour
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, "权限请求");
        // The message is the app name, a fixed explanation and a blank line, then the caller's
        // description of the needed permissions.
        dialog.message(
                null,
                InnerUtil.INSTANCE.getAppName(activity) +
                        "需要以下权限，以保证功能的正常运行：\n\n" +
                        neededPermissionDescription,
                null
        );
        // localize is applied to the enable label only; the cancel label is passed as is.
        dialog.positiveButton((Integer) null, HtmlTextKt2.localize("去开启"), new Function1<MaterialDialog, Unit>() {
            public final void onConfirm(MaterialDialog it) {
                emitter.onSuccess(true);
            }

            @Override
            public Unit invoke(MaterialDialog it) {
                this.onConfirm(it);
                return Unit.INSTANCE;
            }
        }
        );
        dialog.negativeButton((Integer) null, "取消", new Function1<MaterialDialog, Unit>() {
            public final void onCancel(MaterialDialog it) {
                emitter.onSuccess(false);
            }

            @Override
            public Unit invoke(MaterialDialog it) {
                this.onCancel(it);
                return Unit.INSTANCE;
            }
        }
        );
        // A back press or outside touch also resolves false, so the Single does not stay pending
        // when the dialog is cancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                emitter.onSuccess(false);
            }
        });
        // subscribe returns right after show; the Single resolves later, from the button or cancel
        // callbacks.
        dialog.show();

    }
}
