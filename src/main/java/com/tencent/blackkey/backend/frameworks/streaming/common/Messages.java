/*
 * Integer message identifiers for buffering, loading, rendering, seek and network-restriction
 * events. Each value from 1 through 14 is used exactly once.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

public interface Messages {
    int audioRenderringStarted = 11;
    int bufferEnded = 2;
    int bufferStarted = 1;
    int bufferTooOften = 14;
    int loadError = 6;
    int loadFinished = 4;
    int loadProgress = 7;
    int loadStarted = 3;
    int loadTerminated = 5;
    int setNetworkRestrict = 13;
    int startSeek = 12;
    int surfaceChanged = 8;
    int videoRenderringStarted = 9;
    int videoRenderringStopped = 10;
}
