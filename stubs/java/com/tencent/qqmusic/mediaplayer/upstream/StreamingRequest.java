// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): a media streamed from a
// URL, with the request headers to send.
package com.tencent.qqmusic.mediaplayer.upstream;

import android.net.Uri;

import java.util.Map;

public class StreamingRequest implements DataSource {
    public final Uri uri;
    public final Map<String, String> headers;

    public StreamingRequest(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "StreamingRequest{uri=" + uri + "}";
    }
}
