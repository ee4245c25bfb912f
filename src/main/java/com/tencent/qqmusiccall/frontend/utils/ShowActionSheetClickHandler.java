/*
 * Click handler for sheets from ActionSheetUtils.showActionSheet, a Kotlin Function4 called with
 * the list view model, view, operation and cell. invoke casts and unboxes these. onCellClicked
 * closes the sheet before asking item to handle the operation, and returns its boolean result
 * boxed.
 */
package com.tencent.qqmusiccall.frontend.utils;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ShowActionSheetClickHandler extends Lambda implements Function4 {
  final ActionSheetCells actionSheetCells;
  final List cells;
  final IItemViewModel item;

  public final boolean onCellClicked(IListViewModel listViewModel, View view, int operation, ICell cell) {
    actionSheetCells.close();
    return item.onOperation(view, operation);
  }

  ShowActionSheetClickHandler(ActionSheetCells actionSheetCells, List cells, IItemViewModel item) {
    super(4);
    this.actionSheetCells = actionSheetCells;
    this.cells = cells;
    this.item = item;
  }

  @Override
  public Object invoke(Object listViewModel, Object view, Object operation, Object cell) {
    // operation arrives boxed, so it is cast to Number to get the int; an argument that is not a
    // Number fails this cast.
    return Boolean.valueOf(onCellClicked((IListViewModel) listViewModel, (View) view, ((Number) operation).intValue(), (ICell) cell));
  }
}
