/*
 * View model behind an action sheet. It picks the layout and theme, caps the list height at 55% of
 * the screen, and binds icon items and text items to their own cell layouts. It also owns the
 * dismiss path: ActionSheet installs a dismiss listener, and dismiss, reached from close or from
 * operation code 99, calls that listener and then onDestroy.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.utils.ScreenMetrics;
import com.tencent.blackkey.platform.BR;
import com.tencent.blackkey.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ActionSheetCells extends IListViewModel {
    private Function1<? super Unit, Unit> dismissListener;
    private final int layout;
    private final int theme;
    private final int maxHeight;
    private final LayoutManagers.LayoutManagerFactory layoutManager;
    private final ItemBinding<ICell> itemBinding;

    // Applies default arguments for the parameters selected by mask.
    public ActionSheetCells(int layout, int theme, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects R.layout.actionsheet and bit 2 selects theme -2. With mask 3, as the
        // no-argument constructor passes, both arguments are ignored.
        this((mask & 1) != 0 ? R.layout.actionsheet : layout, (mask & 2) != 0 ? -2 : theme);
    }

    public final int getLayout() {
        return this.layout;
    }

    public final int getTheme() {
        return this.theme;
    }

    public ActionSheetCells(int layout, int theme) {
        super(0L);
        this.layout = layout;
        this.theme = theme;
        // The cap is fixed at construction: a display height of 2000 gives roundToInt(1100.0) =
        // 1100.
        this.maxHeight = MathKt.roundToInt(ScreenMetrics.displayHeight() * 0.55f);
        LayoutManagers.LayoutManagerFactory linear = LayoutManagers.linear();
        Intrinsics.checkExpressionValueIsNotNull(linear, "LayoutManagers.linear()");
        this.layoutManager = linear;
        // Items that implement IconCell use the icon cell layout and ActionSheetTextItem uses the
        // text-only one; both are bound as BR.item.
        ItemBinding<ICell> binding = ItemBinding.of((OnItemBind<ICell>) new OnItemBindClass()
                .map(IconCell.class, BR.item, R.layout.actionsheet_action0_cell)
                .map(ActionSheetTextItem.class, BR.item, R.layout.actionsheet_action0_text_only_cell));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin\u2026on0_text_only_cell)\n    )");
        this.itemBinding = binding;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }

    public final void setDismissListener(Function1<? super Unit, Unit> dismiss) {
        Intrinsics.checkParameterIsNotNull(dismiss, "dismiss");
        this.dismissListener = dismiss;
    }

    public void close() {
        dismiss();
    }

    public void dismiss() {
        // The listener is read once into a local. It stays null until an ActionSheet's onCreate
        // sets it, and in that case only onDestroy runs.
        Function1<? super Unit, Unit> listener = this.dismissListener;
        if (listener != null) {
            listener.invoke(Unit.INSTANCE);
        }
        // This runs after the listener, so the dialog is asked to close before the view model
        // tears down.
        onDestroy();
    }

    @Override
    public boolean onOperation(View view, int i, ICell item) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The sheet is dismissed first, but the superclass is still consulted, and its answer is
        // returned whether or not the sheet closed.
        if (i == 99) {
            dismiss();
        }
        return super.onOperation(view, i, item);
    }

    public ActionSheetCells() {
        this(0, 0, 3, null);
    }
}
