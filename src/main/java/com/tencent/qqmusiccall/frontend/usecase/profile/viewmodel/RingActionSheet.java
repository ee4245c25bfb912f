/*
 * Fills a ring action sheet: invoke receives an ActionSheetCellBuilder and adds two cells, rename
 * and delete. Each cell gets a drawable icon, a label resolved from a string resource through the
 * current theme, and an action from RingVideoActions. The shared INSTANCE is stateless and can be
 * reused for every sheet.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.RingVideoActions;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RingActionSheet extends Lambda<Unit> implements Function1<ActionSheetCellBuilder, Unit> {
    public static final RingActionSheet INSTANCE = new RingActionSheet();

    RingActionSheet() {
        super(1);
    }

    public final Unit invoke(ActionSheetCellBuilder actionSheetCellBuilder) {
        Intrinsics.checkParameterIsNotNull(actionSheetCellBuilder, "$receiver");
        // The rename cell is added first; its action comes from RingVideoActions.renameAction.
        ActionSheetCellBuilder.addCell$default(actionSheetCellBuilder, R.drawable.ic_mode_edit_white_24dp, ThemeAttrsKt.resolveString(R.string.ring_rename, null, new Object[0], 1, null), RingVideoActions.INSTANCE.renameAction(), 0, 8, null);
        // The delete cell follows, using the delete-forever icon and
        // RingVideoActions.deleteAction.
        ActionSheetCellBuilder.addCell$default(actionSheetCellBuilder, R.drawable.ic_delete_forever_white_24dp, ThemeAttrsKt.resolveString(R.string.delete, null, new Object[0], 1, null), RingVideoActions.INSTANCE.deleteAction(), 0, 8, null);
        return Unit.INSTANCE;
    }
}
