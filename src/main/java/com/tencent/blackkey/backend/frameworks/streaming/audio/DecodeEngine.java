package com.tencent.blackkey.backend.frameworks.streaming.audio;

/**
 * The decoder a file was played with, which its decode error records are kept for.
 */
public enum DecodeEngine {
    QQMusic
}
