/*
 * Builds share links for songs, ringtone cards and videos. buildShareUrl picks a base path from
 * the share type, then appends the id, the song type and the app environment's channel as query
 * parameters.
 */
package com.tencent.qqmusiccall.frontend.usecase.share;

import com.tencent.blackkey.platform.AppContext;

public final class ShareUrlMaker {
    public static final ShareUrlMaker INSTANCE = new ShareUrlMaker();
    private static final String TAG = "ShareUrlMaker";

    private ShareUrlMaker() {
    }

    public final String buildShareUrl(int shareType, long id, int type) {
        StringBuilder builder = new StringBuilder();
        String base;
        // Song and RingtoneCard types open the song page, Video the video page.
        if (shareType != ShareContentType.Song) {
            if (shareType == ShareContentType.Video) {
                base = "https://share.example/m/ring/video/";
            } else {
                // Any shareType other than Song, Video or RingtoneCard throws
                // IllegalArgumentException, with the rejected value appended to the message.
                if (shareType != ShareContentType.RingtoneCard) {
                    throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u5206\u4eab\u94fe\u63a5\u7c7b\u578b\uff1a"
                            + shareType);
                }
                base = "https://share.example/m/ring/song/";
            }
        } else {
            base = "https://share.example/m/ring/song/";
        }
        // Example: Song, id 42, type 1 yields the song base path followed by
        // ?songid=42&songtype=1&channelId= and the current channel.
        return builder.append(base).append("?songid=").append(id).append("&songtype=").append(type).append("&channelId=")
                .append(AppContext.companion.getInstance().getEnv().getChannel()).toString();
    }
}
