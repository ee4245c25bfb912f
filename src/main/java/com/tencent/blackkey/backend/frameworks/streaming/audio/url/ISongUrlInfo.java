/*
 * Lets callers ask a song URL holder for a network-appropriate URL.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.url;

public abstract interface ISongUrlInfo {
    public abstract java.lang.String getUrlByNet();
}
