/*
 * Negative codes for image-load failures. getErrorCode returns one of these or a positive HTTP
 * status, and 0 for success.
 */
package com.tencent.blackkey.frontend.adapters.glide.statistics;

public interface ImageLoadErrorCodes {
    int Unknown = -1;
    int NetworkUnavailable = -2;
    int InvalidContentType = -3;
    int UnknownHost = -4;
    int SslError = -5;
    int UnknownRemoteIo = -6;
    int TimeoutWhenConnecting = -7;
    int RemoteReadError = -8;
    int TimeoutWhenReading = -9;
}
