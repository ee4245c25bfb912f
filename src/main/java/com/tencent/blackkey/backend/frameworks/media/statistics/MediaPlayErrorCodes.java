/*
 * Declares five int constants, numbered 1 to 5, that serve as media play error codes.
 */
package com.tencent.blackkey.backend.frameworks.media.statistics;

public @interface MediaPlayErrorCodes {
    int UNKNOWN = 1;
    int NO_MEDIA = 2;
    int SET_PLAYLIST_EXCEPTION = 3;
    int UNSUPPORTED_CONTROL = 4;
    int MEDIA_ID_NOT_UPDATED = 5;
}
