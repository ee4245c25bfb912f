package com.tencent.qqmusiccall.frontend.usecase.debug.tools;

import android.content.Context;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.HippyEntry;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

/**
 * The debug screen's Hippy tools: the entry page opened in debug mode, and the bundles' hot update
 * (the GFE bundle updater is not in this build, so it is only logged).
 */
public final class DebugToolActions {
    public static final DebugToolActions INSTANCE = new DebugToolActions();

    private DebugToolActions() {
    }

    /** The debug list's tools row. */
    public static final class DebugToolCell extends SettingTextCell {
        public DebugToolCell() {
            super("调试工具", "");
        }
    }

    public final void openHippyEntry(Context context) {
        Portal.from(context)
                .url("portal://call/hybridDialog")
                .param("hippyEntry", HippyEntry.TASK.getEntry())
                .param("hippyDebug", true)
                .launch();
    }

    public final void hotUpdate() {
        AppLogger.i("DebugToolActions", "[hotUpdate] no bundle updater in this build");
    }
}
