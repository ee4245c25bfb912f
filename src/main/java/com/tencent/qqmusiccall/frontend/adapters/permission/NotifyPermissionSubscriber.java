/*
 * Shows a permission-request dialog when subscribed and turns the user's answer into one Boolean:
 * true for the positive button, and false for the negative button or a cancel. The message joins
 * the app name, a fixed sentence and the caller's permission description. The local handlers
 * capture this subscription's emitter, so each subscription owns its own dialog and result.
 */
package com.tencent.qqmusiccall.frontend.adapters.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.utils.HtmlTextKt;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NotifyPermissionSubscriber implements SingleOnSubscribe<Boolean> {
    /**
     * Serves both as the dialog's context and as the source for resolving the app name string.
     */
    final Activity activity;
    final CharSequence neededPermissionDescription;

    NotifyPermissionSubscriber(Activity activity, CharSequence neededPermissionDescription) {
        this.activity = activity;
        this.neededPermissionDescription = neededPermissionDescription;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        MaterialDialog dialog = new MaterialDialog((Context) this.activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, "权限请求");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ThemeAttrsKt.resolveString(R.string.app_name, (Context) this.activity));
        stringBuilder.append("需要以下权限，以保证铃声的正常设置：\n\n");
        // StringBuilder appends a null CharSequence as the text "null".
        stringBuilder.append(this.neededPermissionDescription);
        dialog.message(null, (CharSequence) stringBuilder.toString(), null);

        // Adapts the Kotlin Function1 button callback. invoke casts the dialog argument and
        // returns Unit, as Kotlin callers expect.
        final class NotifyAcceptHandler extends Lambda implements Function1 {
            NotifyAcceptHandler() {
                super(1);
            }

            public final void onPositiveClick(MaterialDialog it) {
                // An RxJava Single emitter ignores any onSuccess after the first, so only the
                // user's first answer reaches the subscriber.
                singleEmitter.onSuccess(Boolean.valueOf(true));
            }

            @Override
            public Object invoke(Object dialog) {
                onPositiveClick((MaterialDialog) dialog);
                return Unit.INSTANCE;
            }
        }
        dialog.positiveButton(null, (CharSequence) HtmlTextKt.highlight("去开启"), (Function1) new NotifyAcceptHandler());

        final class NotifyDeclineHandler extends Lambda implements Function1 {
            NotifyDeclineHandler() {
                super(1);
            }

            public final void onNegativeClick(MaterialDialog it) {
                singleEmitter.onSuccess(Boolean.valueOf(false));
            }

            @Override
            public Object invoke(Object dialog) {
                onNegativeClick((MaterialDialog) dialog);
                return Unit.INSTANCE;
            }
        }
        dialog.negativeButton(null, (CharSequence) "取消", (Function1) new NotifyDeclineHandler());
        // Closing the dialog with the back key or by tapping outside it counts as "取消".
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Cancelling can follow a button press. That later false is dropped because the
                // emitter has already succeeded.
                singleEmitter.onSuccess(Boolean.valueOf(false));
            }
        });
        // Touches views, so subscription must happen on the main thread.
        dialog.show();
    }
}
