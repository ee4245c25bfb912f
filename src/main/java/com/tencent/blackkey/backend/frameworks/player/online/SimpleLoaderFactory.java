/*
 * Builds Loaders for streamed playback whose requests come from an Observable and whose bytes go
 * into a single buffer file. Each Loader is a d_2 on the main looper, driven by a SimpleUriLoader
 * over the same Observable. Its overrides build a g_2 from each request's uri and headers and
 * point c at bufferFile's absolute path.
 */
package com.tencent.blackkey.backend.frameworks.player.online;

import android.os.Looper;

import io.reactivex.Observable;

import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.Loader;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;
import com.tencent.qqmusic.mediaplayer.upstream.d_2;
import com.tencent.qqmusic.mediaplayer.upstream.g_2;

import java.io.File;

/**
 * 为{@link SimpleUriLoader}创建{@link Loader}
 */
public final class SimpleLoaderFactory implements Loader.Factory {
    private final File bufferFile;
    private final Observable<StreamingRequest> uriObservable;

    public SimpleLoaderFactory(File file, Observable<StreamingRequest> observable) {
        this.bufferFile = file;
        this.uriObservable = observable;
    }

    @Override
    public Loader createLoader(Loader.Listener listener) {
        // A file with data calls l with 0 and length minus one, for example 0 and 999 for a
        // 1000-byte file. An empty or missing file skips the call.
        if (this.bufferFile.length() > 0) {
            listener.l(0, this.bufferFile.length() - 1);
        }
        return new d_2(Looper.getMainLooper(), new SimpleUriLoader(this.uriObservable), listener) {
            @Override
            protected IDataSource b(StreamingRequest streamingRequest) {
                return new g_2(streamingRequest.uri, streamingRequest.headers,
                        new com.tencent.qqmusic.mediaplayer.c.b_2());
            }

            @Override
            protected com.tencent.qqmusic.mediaplayer.b.b_2 c(StreamingRequest streamingRequest) {
                return new com.tencent.qqmusic.mediaplayer.b.a_2(SimpleLoaderFactory.this.bufferFile.getAbsolutePath());
            }
        };
    }
}
