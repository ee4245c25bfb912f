/*
 * Gives callers the text to show when a song action is blocked, choosing between an alert window
 * description from AlertConfig and a block message from BlockConfig. load starts loading both
 * configs with the context stored by onCreate, so onCreate must run first. getAny tries the alert
 * window first and falls back to the block message.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.backend.frameworks.playback.local.file.LocalFileUtils;
import com.tencent.blackkey.backend.usecases.songswitch.SongAction;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongQuality;

import kotlin.text.StringsKt;

public final class SongBlockMessageManager implements IManager {
    private AppContext context;
    private final AlertConfig alertConfig;
    private final BlockConfig blockConfig;

    public SongBlockMessageManager() {
        this.alertConfig = AlertConfig.INSTANCE;
        this.blockConfig = BlockConfig.INSTANCE;
    }

    public final void load() {
        this.alertConfig.init(this.context);
        this.blockConfig.init(this.context);
    }

    public static String getBlockMessage(final SongBlockMessageManager manager, final int id, final SongAction action, final int defaultMask, final Object marker) {
        // Bit 0x2 of defaultMask replaces the action with SongAction.NULL. For example, a mask of
        // 3 passes NULL, while a mask of 1 keeps the action.
        return manager.getBlockMessage(id, (defaultMask & 0x2) != 0x0 ? SongAction.NULL : action);
    }

    public final String getBlockMessage(final int id, final SongAction action) {
        return this.blockConfig.getMessage(id);
    }

    public final AlertWindow getAlertWindow(final SongHandle song, final SongAction action, final SongQuality quality, final boolean payCache) {
        // The song's playable flag serves as the alert id in the lookup key.
        return this.alertConfig.alertWindow(song.getPlayableFlag(), action, quality, payCache);
    }

    public final String getAny(final SongHandle songInfo, final SongAction action, final SongQuality quality) {
        // playing an existing local file looks up the pay-cache alert
        final boolean payCache;
        if (action == SongAction.PLAY) {
            final String localFilePath = songInfo.getLocalFilePath();
            // An empty path gives false without checking the file.
            payCache = localFilePath.length() != 0 && LocalFileUtils.isLocalFile(songInfo.getLocalFilePath());
        } else {
            payCache = false;
        }
        final AlertWindow alertWindow = this.getAlertWindow(songInfo, action, quality, payCache);
        final CharSequence desc = (alertWindow != null) ? alertWindow.getDesc() : null;
        // A missing window, a null description, or one made only of whitespace all fall back to
        // the block message, which is looked up by the song's download status.
        if (desc != null && !StringsKt.isBlank(desc)) {
            return alertWindow.getDesc();
        }
        return this.getBlockMessage(songInfo.getDownloadStatus(), action);
    }

    @Override
    public void onCreate(final IModularContext modularContext) {
        // The context must be an AppContext, or the cast throws ClassCastException.
        this.context = (AppContext) modularContext;
    }

    @Override
    public void onDestroy(final IModularContext modularContext) {
    }
}
