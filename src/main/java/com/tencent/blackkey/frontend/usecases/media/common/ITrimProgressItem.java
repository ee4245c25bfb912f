package com.tencent.blackkey.frontend.usecases.media.common;

/**
 * An item that plays only a range of its song (ms): its progress and duration count from the
 * range's start (MediaProgressBinder).
 */
public interface ITrimProgressItem {
    long getStartPosition();

    long getEndPosition();
}
