package com.tencent.qqmusiccall.backend.framework.playcount;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * Sends the play history of the songs played long enough, for as long as it lives.
 */
public final class PlayCountManager implements IManager {
    /** The broadcast that carries each media played long enough (extra "data"). */
    public static final String BROADCAST_ACTION = "com.tencent.qqmusiccall.action.SONG_PLAY_COUNT";

    private SendPlayHistory sendPlayHistory;

    @Override
    public void onCreate(IModularContext context) {
        this.sendPlayHistory = new SendPlayHistory(context, context.getManager(IAudioMediaPlayManager.class));
    }

    @Override
    public void onDestroy(IModularContext context) {
        sendPlayHistory.dispose();
    }
}
