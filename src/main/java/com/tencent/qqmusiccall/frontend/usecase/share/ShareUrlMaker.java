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
        // Types 1 and 16 open the song page, type 4 the video page.
        if (shareType != 1) {
            if (shareType == 4) {
                base = "https://share.example/m/ring/video/";
            } else {
                if (shareType != 16) {
                    throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u5206\u4eab\u94fe\u63a5\u7c7b\u578b\uff1a"
                            + shareType);
                }
                base = "https://share.example/m/ring/song/";
            }
        } else {
            base = "https://share.example/m/ring/song/";
        }
        return builder.append(base).append("?songid=").append(id).append("&songtype=").append(type).append("&channelId=")
                .append(AppContext.companion.getInstance().getEnv().getChannel()).toString();
    }
}
