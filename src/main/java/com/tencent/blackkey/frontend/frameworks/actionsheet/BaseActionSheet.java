package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog of the action sheets: the sheet opens fully expanded at its content's height.
 */
public abstract class BaseActionSheet extends BottomSheetDialog {

    public BaseActionSheet(Context context, int theme) {
        super(context, theme);
    }

    protected final void applyBottomSheetLayout(View contentView) {
        View bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
