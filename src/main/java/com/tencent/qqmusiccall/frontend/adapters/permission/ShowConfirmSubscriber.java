package com.tencent.qqmusiccall.frontend.adapters.permission;

import android.content.Context;
import android.text.Html;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.utils.HtmlTextKt;
import com.tencent.blackkey.frontend.utils.HtmlTextKt2;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.functions.Function1;

/**
 * Asks whether auto-start has been enabled. It emits true for "已开启" and false for "未开启".
 */
final class ShowConfirmSubscriber implements SingleOnSubscribe<Boolean> {
    final Context $context;

    ShowConfirmSubscriber(Context context) {
        this.$context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        // The accent color is resolved once and used for the highlighted "【自启动】" in the message.
        // It is also handed to both button handlers.
        int resolveResource = ThemeAttrsKt.resolveResource(R.attr.colorAccent, this.$context);
        Context context = this.$context;
        MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
        // The user has to answer one of the buttons, otherwise the emitter would never fire.
        dialog.cancelable(false);
        MaterialDialog.message$default(dialog, null, (CharSequence) Html.fromHtml("是否已开启" + HtmlTextKt.color("【自启动】", resolveResource)), null, 5, null);
        MaterialDialog.positiveButton$default(dialog, null, (CharSequence) HtmlTextKt2.highlight("已开启"), (Function1) new ShowConfirmAcceptHandler(resolveResource, singleEmitter), 1, null);
        MaterialDialog.negativeButton$default(dialog, null, (CharSequence) "未开启", (Function1) new ShowConfirmDeclineHandler(resolveResource, singleEmitter), 1, null);
        dialog.show();
    }
}
