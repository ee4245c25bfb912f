package com.tencent.blackkey.frontend.frameworks.actionsheet;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

/**
 * Cell bound to the text-only layout by ActionSheetCells. getText may return null.
 */
public final class ActionSheetTextItem extends BaseCell {
    private String text;

    public final String getText() {
        return this.text;
    }
}
