/*
 * On subscription, asks the user whether auto-start is now enabled, and resolves the Single true
 * or false from the two buttons.
 */
package com.tencent.tme.platform.permission;

import android.content.Context;
import android.text.Html;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.utils.HtmlTextKt;
import com.tencent.blackkey.frontend.utils.HtmlTextKt2;
import com.tencent.tme.platform.permission.util.InnerUtil;

final class ShowConfirmEmitter implements SingleOnSubscribe<Boolean> {
    final Context context;

    ShowConfirmEmitter(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        int accentColor = InnerUtil.INSTANCE.getAccentColor(context);
        // default dialog behaviour
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // The dialog is made non-cancelable because no cancel listener is set. A back press or
        // outside touch would otherwise dismiss it and leave the Single without a result.
        dialog.cancelable(false);
        dialog.message(
                null,
                Html.fromHtml("是否已开启" + HtmlTextKt.color("【自启动】", accentColor)),
                null
        );
        // Both listeners receive the accent color and the emitter; only the emitter decides the
        // result.
        dialog.positiveButton(
                null,
                HtmlTextKt2.localize("已开启"),
                new ShowConfirmYesListener(accentColor, emitter)
        );
        dialog.negativeButton(
                null,
                "未开启",
                new ShowConfirmNoListener(accentColor, emitter)
        );
        // Each subscription builds and shows a fresh dialog.
        dialog.show();
    }
}
