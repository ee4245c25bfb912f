/*
 * Shows an ActionSheetCells view model as a bottom-sheet dialog. The constructor takes its theme
 * from the cells. onCreate inflates the cells' layout, clears the sheet container's background,
 * binds the cells as the layout's item variable, and wires both ways of closing. The close button
 * calls ActionSheetCells.close, which runs the dismiss listener this dialog installs, so the view
 * model decides when the dialog goes away.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.platform.BR;
import com.tencent.blackkey.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionSheet extends BaseActionSheet {
    private final ActionSheetCells cell;

    public final ActionSheetCells getCell() {
        return this.cell;
    }

    public ActionSheet(Context context, ActionSheetCells actionSheetCells) {
        // The theme must reach the superclass constructor, so it is read from the cells before the
        // null checks run; a null cells argument therefore fails here with a plain
        // NullPointerException.
        super(context, actionSheetCells.getTheme());
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(actionSheetCells, "cell");
        this.cell = actionSheetCells;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before any findViewById, because the views looked up below exist only
        // once this layout is set.
        setContentView(this.cell.getLayout());
        Window window = getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        View actionSheetLayout = findViewById(R.id.actionsheet_layout);
        if (actionSheetLayout == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(actionSheetLayout, "findViewById<View>(R.id.actionsheet_layout)!!");
        ViewDataBinding binding = DataBindingUtil.bind(actionSheetLayout);
        applyBottomSheetLayout(actionSheetLayout);

        // Closes the dialog when the view model asks to be dismissed.
        final class DismissAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onDismiss((Unit) o);
                return Unit.INSTANCE;
            }

            public final void onDismiss(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ActionSheet.this.dismiss();
            }

            DismissAction() {
                super(1);
            }
        }
        // The listener is installed on each onCreate and replaces any earlier one. Until it is
        // set, the cells' dismiss only runs their own teardown.
        this.cell.setDismissListener(new DismissAction());
        actionSheetLayout.findViewById(R.id.actionsheet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionSheet.this.getCell().close();
            }
        });
        if (binding == null) {
            Intrinsics.throwNpe();
        }
        // A null binding stops onCreate with a NullPointerException before the item variable is
        // set.
        binding.setVariable(BR.item, (Object) this.cell);
    }
}
