/*
 * On each subscription, builds a dialog asking whether auto-start has been enabled. Its two
 * buttons are wired to handler objects that emit true for "已开启" or false for "未开启" on that
 * subscription's emitter, so the Single completes exactly when the user picks a button.
 */
package com.tencent.qqmusiccall.frontend.adapters.permission;

import android.content.Context;
import android.text.Html;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.utils.HtmlTextKt;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.functions.Function1;

final class ShowConfirmSubscriber implements SingleOnSubscribe<Boolean> {
    final Context context;

    ShowConfirmSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        // Resolved once per subscription and used to colour the 【自启动】 span in the message.
        int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, this.context);
        MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // The user has to answer one of the buttons, otherwise the emitter would never fire.
        dialog.cancelable(false);
        dialog.message(null, (CharSequence) Html.fromHtml("是否已开启" + HtmlTextKt.color("【自启动】", accentColor)), null);
        // The same emitter goes to both handlers. Whichever button is pressed first decides the
        // result, and RxJava ignores any later emission.
        dialog.positiveButton(null, (CharSequence) HtmlTextKt.highlight("已开启"), (Function1) new ShowConfirmAcceptHandler(accentColor, singleEmitter));
        dialog.negativeButton(null, (CharSequence) "未开启", (Function1) new ShowConfirmDeclineHandler(accentColor, singleEmitter));
        dialog.show();
    }
}
