/*
 * Seven distinct load-failure codes, 1 through 7; interface fields are implicitly public static
 * final.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

public interface LoadErrorCodes {
    int UNKNOWN = 1;
    int NO_SPACE = 2;
    int LOCAL_STORAGE_WRITE = 3;
    int HTTP_READ = 4;
    int NO_PLAYABLE_QUALITY = 5;
    int DOWNLOAD = 6;
    int NO_NETWORK = 7;
}
