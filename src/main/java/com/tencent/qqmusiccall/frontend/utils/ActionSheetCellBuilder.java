/*
 * Collects action cells for one item and then shows them as an action sheet. Cells are added to a
 * list through addCell, or through addCell$default when the tint should come from the theme. build
 * copies that list into a new ActionSheetCells and attaches a click handler that closes the sheet
 * and passes the chosen operation to the item. It then shows the sheet.
 */
package com.tencent.qqmusiccall.frontend.utils;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheet;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetKt;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionSheetCellBuilder {
  private final List<IItemViewModel> cells;
  private final Context context;

  public final IItemViewModel getItem() {
    return item;
  }

  private final IItemViewModel item;

  public ActionSheetCellBuilder(Context context, IItemViewModel item) {
    this.context = context;
    this.item = item;
    this.cells = new ArrayList<IItemViewModel>();
  }

  public final void addCell(int icon, String title, int action, int tint) {
    // ActionCell takes tint before title and action, unlike the parameter order of addCell.
    cells.add(new ActionCell(
        icon,
        tint,
        title,
        action
    ));
  }

  // Default-argument entry point: bit 8 of mask means tint was omitted and falls back to the theme's title colour.
  public static void addCell$default(ActionSheetCellBuilder builder, int icon, String title, int action, int tint, int mask, Object defaultMarker) {
    // When bit 8 is set, any tint value passed in is ignored.
    int tint2 = (mask & 8) != 0 ? ThemeAttrsKt.resolveResource(R.attr.titleTextColor, builder.context) : tint;
    builder.addCell(
        icon,
        title,
        action,
        tint2
    );
  }

  public final ActionSheet build() {
    Context context = this.context;

    ActionSheetCells actionSheetCells = new ActionSheetCells(0, 0, 3, null);
    actionSheetCells.addAll(cells);

    // Every cell shares this one handler, so what item does depends on the operation number of the
    // clicked cell. The cell object itself plays no part.
    actionSheetCells.setOperation(
        new CellClickHandler(actionSheetCells, this)
    );

    return ActionSheetKt.showActionSheet(actionSheetCells, context);
  }
}
