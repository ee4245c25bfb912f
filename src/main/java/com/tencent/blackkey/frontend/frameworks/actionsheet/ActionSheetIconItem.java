/*
 * Icon-plus-title cell for the action sheet, bound through the IconCell mapping in
 * ActionSheetCells. The tint is stored as a primitive int and boxed on read, so getTintColor never
 * returns null even though the interface type is nullable.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

public class ActionSheetIconItem extends BaseCell implements IconCell {
    private final int resId;
    private final int tintColor;
    private final String title;

    @Override
    public int getResId() {
        return this.resId;
    }

    @Override
    public Integer getTintColor() {
        return Integer.valueOf(this.tintColor);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public ActionSheetIconItem(int resId, int tintColor, String title) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.resId = resId;
        this.tintColor = tintColor;
        this.title = title;
    }
}
