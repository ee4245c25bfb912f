package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher;

import com.tencent.blackkey.common.frameworks.action.ActionNames;

/**
 * Broadcast actions the media session sends to the app.
 */
public final class MediaSessionBroadcasts {
    private static final String HEART_RATING_ACTION = ActionNames.INSTANCE.build("media_session_heart_rating");

    private MediaSessionBroadcasts() {
    }

    public static String getHeartRatingAction() {
        return HEART_RATING_ACTION;
    }
}
