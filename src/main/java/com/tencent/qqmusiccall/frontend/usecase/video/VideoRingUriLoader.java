package com.tencent.qqmusiccall.frontend.usecase.video;

import com.google.gson.Gson;
import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.media.video.VideoUriLoader;
import com.tencent.blackkey.backend.frameworks.media.video.VideoUrls;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;

/**
 * The playable addresses of a video ring's media (the player's `vid` uri), from the app's video module
 * (GetVideoUrl, the stand-in's name): its first group of mp4 urls.
 */
public final class VideoRingUriLoader implements VideoUriLoader {
    private static final String METHOD = "GetVideoUrl";

    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    @Override
    public Single<UriList> load(QQVideoStreamingExtraArgs args) {
        JsonRequest param = new JsonRequest().addLong("mediaId", args.getMediaId());
        return RequestSingleKt.requestSingle(MusicRequests.create(VideoRingDetailViewModel.MODULE, METHOD, param).buildRequest())
                .map(response -> {
                    VideoUrls urls = new Gson().fromJson(response.getItem(VideoRingDetailViewModel.MODULE, METHOD).data, VideoUrls.class);
                    return UriList.Companion.create(args.getMediaId(), urls.videoUrls.get(0), false);
                });
    }
}
