package com.tencent.blackkey.frontend.frameworks.actionsheet;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

/**
 * Instances bind to the icon cell layout in ActionSheetCells. The tint is a nullable Integer.
 */
public interface IconCell extends ICell {
    int getResId();

    Integer getTintColor();

    String getTitle();
}
