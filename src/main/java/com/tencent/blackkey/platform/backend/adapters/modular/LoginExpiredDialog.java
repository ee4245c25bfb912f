package com.tencent.blackkey.platform.backend.adapters.modular;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import android.text.Html;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "activity", "Landroid/app/Activity;", "invoke"})
final class LoginExpiredDialog extends Lambda implements Function1 {
    public static final LoginExpiredDialog INSTANCE = new LoginExpiredDialog();

    LoginExpiredDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        invoke((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void invoke(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, "登录过期");
        dialog.message(null, (CharSequence) "你的登录信息已过期，请重新登录", null);
        dialog.positiveButton(null, Html.fromHtml("确定"), new Confirm(activity));
        dialog.negativeButton(null, "取消", null);
        dialog.show();
    }
}
