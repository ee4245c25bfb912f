/*
 * Builds loaders that fetch a stream over HTTP and write it into a buffer file. The request URI
 * and headers come from an RxJava Observable through UriLoaderImpl. Each StreamRequest gets its
 * own HttpDataSource upstream and a FileDataSink on the buffer file. Bytes already in the buffer
 * file are reported as loaded before the loader starts.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import android.os.Looper;

import com.tencent.qqmusic.mediaplayer.downstream.FileDataSink;
import com.tencent.qqmusic.mediaplayer.downstream.IDataSink;
import com.tencent.qqmusic.mediaplayer.network.DefaultMediaHTTPService;
import com.tencent.qqmusic.mediaplayer.upstream.DefaultLoader;
import com.tencent.qqmusic.mediaplayer.upstream.HttpDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.Loader;
import com.tencent.qqmusic.mediaplayer.upstream.StreamRequest;

import io.reactivex.Observable;

import java.io.File;

public final class StreamingLoaderFactory implements Loader.Factory {
    private final File bufferFile;
    private final Observable<StreamRequest> uriObservable;

    public StreamingLoaderFactory(File bufferFile, Observable<StreamRequest> uriObservable) {
        this.bufferFile = bufferFile;
        this.uriObservable = uriObservable;
    }

    @Override
    public Loader createLoader(Loader.Listener listener) {
        // An existing buffer is reported as the inclusive range 0 to length - 1, so 1000 bytes
        // give 0..999; an empty or missing file reports nothing.
        long length = bufferFile.length();
        if (length > 0) {
            listener.onLoadProgress(0, length - 1);
        }

        // The loader's callbacks run on the main looper.
        return new DefaultLoader(Looper.getMainLooper(),
                new UriLoaderImpl(uriObservable),
                listener) {
            @Override
            protected IDataSource createUpstream(StreamRequest streamingRequest) {
                return new HttpDataSource(streamingRequest.uri, streamingRequest.headers, new DefaultMediaHTTPService());
            }

            @Override
            protected IDataSink createDownstream(StreamRequest streamingRequest) {
                return new FileDataSink(bufferFile.getAbsolutePath());
            }
        };
    }
}
