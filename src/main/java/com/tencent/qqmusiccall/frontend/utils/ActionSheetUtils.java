/*
 * Singleton helpers for showing an action sheet from a ready-made list of cells, with every click
 * handed to a single item.
 */
package com.tencent.qqmusiccall.frontend.utils;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheet;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetKt;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import java.util.List;

public final class ActionSheetUtils {
  public static final ActionSheetUtils INSTANCE = new ActionSheetUtils();

  private ActionSheetUtils() {

  }

  /**
   * A click closes the sheet and calls item.onOperation with the clicked operation. The return
   * value is the sheet as given by ActionSheetKt.showActionSheet.
   */
  public final ActionSheet showActionSheet(Context context, IItemViewModel item, List<? extends IItemViewModel> cells) {
    ActionSheetCells actionSheetCells = new ActionSheetCells(0, 0, 3, null);
    actionSheetCells.addAll(cells);
    actionSheetCells.setOperation(new ShowActionSheetClickHandler(actionSheetCells, cells, item));

    return ActionSheetKt.showActionSheet(actionSheetCells, context);
  }

  /**
   * Builds a cell tinted with the theme's titleTextColor, the same fallback that addCell$default
   * uses. title is converted with toString, so it must not be null.
   */
  public final IItemViewModel actionCell(Context context, int icon, CharSequence title, int operation) {
    return new ActionCell(
        icon,
        ThemeAttrsKt.resolveResource(R.attr.titleTextColor, context),
        title.toString(),
        operation
    );
  }
}
