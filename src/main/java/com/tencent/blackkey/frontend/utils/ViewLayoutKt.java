/*
 * Runs a callback once, on the next global layout pass of a view.
 */
package com.tencent.blackkey.frontend.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewLayoutKt {
    // runs block once, on the next global layout of the view
    public static final <T extends View> void doOnGlobalLayout(T view, Function1<? super T, Unit> block) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the block runs, so a layout that the block itself
                // triggers does not call the block again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                block.invoke(view);
            }
        });
    }
}
