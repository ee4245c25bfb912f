/*
 * Extension-style helper that wraps the given cells in a new ActionSheet and shows it at once. It
 * returns the dialog so the caller keeps a handle on it.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSheetKt {
    public static final ActionSheet showActionSheet(ActionSheetCells actionSheetCells, Context context) {
        Intrinsics.checkParameterIsNotNull(actionSheetCells, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        ActionSheet actionSheetDialog = new ActionSheet(context, actionSheetCells);
        actionSheetDialog.show();
        return actionSheetDialog;
    }
}
