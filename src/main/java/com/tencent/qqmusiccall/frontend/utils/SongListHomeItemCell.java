package com.tencent.qqmusiccall.frontend.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the app's loading dialog (written from its caller, the UI controller config): a spinner with
 * the message; not shown yet.
 */
public final class SongListHomeItemCell {
    public static final SongListHomeItemCell INSTANCE = new SongListHomeItemCell();

    private SongListHomeItemCell() {
    }

    public final Dialog buildLoadingDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
