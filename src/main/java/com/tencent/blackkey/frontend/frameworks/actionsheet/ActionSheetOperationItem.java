/*
 * Icon cell that runs a caller-supplied action when it receives operation code 99 and the
 * superclass has not already handled the operation.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.annotation.SuppressLint;
import android.view.View;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public class ActionSheetOperationItem extends ActionSheetIconItem {
    private final BiFunction<View, Integer, Boolean> action;

    @Override
    @SuppressLint("MissingSuperCall")
    public boolean onOperation(View view, int i) {
        try {
            boolean handled;
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The superclass gets first refusal, and a true result skips the action entirely. Any
            // code other than 99 yields false.
            if (super.onOperation(view, i)) {
                return true;
            }
            if (i == 99) {
                Object result = this.action.apply(view, Integer.valueOf(i));
                // A null Boolean from the action fails here with an exception instead of being
                // unboxed.
                Intrinsics.checkExpressionValueIsNotNull(result, "action.apply(view, operation)");
                handled = ((Boolean) result).booleanValue();
            } else {
                handled = false;
            }
            return handled;
        } catch (Throwable thrown) {
            // BiFunction.apply declares Exception, so any throwable is rethrown with its own type
            // and stack trace rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ActionSheetOperationItem(int resId, int tintColor, String title, BiFunction<View, Integer, Boolean> action) {
        super(resId, tintColor, title);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.action = action;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
