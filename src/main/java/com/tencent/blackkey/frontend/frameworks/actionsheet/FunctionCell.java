package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.view.View;

import io.reactivex.functions.BiFunction;

/**
 * An action sheet's icon cell that runs its own function on an operation (the view and the
 * operation); the function's true means handled, else the cell's parent hears of it.
 */
public class FunctionCell extends ActionSheetIconItem {
    private final BiFunction<View, Integer, Boolean> function;

    public FunctionCell(int resId, int tintColor, String title, BiFunction<View, Integer, Boolean> function) {
        super(resId, tintColor, title);
        this.function = function;
    }

    @Override
    public boolean onOperation(View view, int operation) {
        try {
            if (function.apply(view, operation)) {
                return true;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return super.onOperation(view, operation);
    }
}
