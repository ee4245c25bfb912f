/*
 * Kotlin-style entry point: it makes a builder for the context and item, lets the caller's block
 * add cells, then builds, shows and returns the sheet.
 */
package com.tencent.qqmusiccall.frontend.utils;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheet;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionSheetCellBuilderKt {
  public static final ActionSheet showActionSheet(Context context, IItemViewModel item, Function1<? super ActionSheetCellBuilder, Unit> builder) {
    ActionSheetCellBuilder actionSheetCellBuilder = new ActionSheetCellBuilder(context, item);
    builder.invoke(actionSheetCellBuilder);
    return actionSheetCellBuilder.build();
  }
}
