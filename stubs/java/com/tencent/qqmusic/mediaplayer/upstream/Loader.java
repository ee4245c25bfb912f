// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): fetches a media's
// chunks into a buffer, telling its listener how the load goes.
package com.tencent.qqmusic.mediaplayer.upstream;

import java.io.IOException;

public interface Loader {
    void prepare() throws IOException;

    boolean isLoading();

    void cancelLoading();

    void startLoading(Chunk chunk);

    void shutdown() throws InterruptedException;

    long getUpstreamSize();

    interface Listener {
        void onLoadCancelled(boolean terminated);

        void onLoadError(IOException e);

        void onLoadCompleted();

        void onLoadProgress(long current, long total);
    }
}
