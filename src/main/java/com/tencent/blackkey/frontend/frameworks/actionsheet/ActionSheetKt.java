package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSheetKt {
    /**
     * Builds a dialog for the view model, shows it and returns it so the caller can keep or
     * dismiss it.
     */
    public static final ActionSheetDialog showActionSheet(ActionSheetViewModel actionSheetViewModel, Context context) {
        Intrinsics.checkParameterIsNotNull(actionSheetViewModel, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context, actionSheetViewModel);
        actionSheetDialog.show();
        return actionSheetDialog;
    }
}
