/*
 * Gson maps a video URL response onto these nested classes: a top-level list of groups, each group
 * holding MP4 entries with regular and free-flow URL lists and an expire integer.
 */
package com.tencent.blackkey.backend.frameworks.media.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoUrls {

    @SerializedName("videoUrls")
    public List<Mp4Group> videoUrls;

    public static class Mp4Group {
        @SerializedName("mp4Urls")
        public List<Mp4Url> mp4Urls;

        public static class Mp4Url {
            /**
             * The JSON key "url" fills a list named urls, so one entry can hold several addresses.
             */
            @SerializedName("url")
            public List<String> urls;
            @SerializedName("freeFlow_url")
            public List<String> freeFlowUrls;
            @SerializedName("expire")
            public int expire;
        }
    }
}
