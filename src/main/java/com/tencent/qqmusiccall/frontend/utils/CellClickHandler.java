/*
 * Click handler for sheets made by ActionSheetCellBuilder, written as a Kotlin Function4 so the
 * sheet can call it. invoke casts and unboxes its four arguments. onCellClicked then closes the
 * sheet and forwards the view and operation to the builder's item, and the item's boolean answer
 * is returned boxed.
 */
package com.tencent.qqmusiccall.frontend.utils;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class CellClickHandler extends Lambda implements Function4 {
  final ActionSheetCells actionSheetCells;
  final ActionSheetCellBuilder builder;

  public final boolean onCellClicked(IListViewModel listViewModel, View view, int operation, ICell cell) {
    actionSheetCells.close();
    return builder.getItem().onOperation(view, operation);
  }

  CellClickHandler(ActionSheetCells actionSheetCells, ActionSheetCellBuilder builder) {
    // 4 is the arity that Lambda reports, matching the four parameters of invoke.
    super(4);
    this.actionSheetCells = actionSheetCells;
    this.builder = builder;
  }

  @Override
  public Object invoke(Object listViewModel, Object view, Object operation, Object cell) {
    return Boolean.valueOf(onCellClicked((IListViewModel) listViewModel, (View) view, ((Number) operation).intValue(), (ICell) cell));
  }
}
