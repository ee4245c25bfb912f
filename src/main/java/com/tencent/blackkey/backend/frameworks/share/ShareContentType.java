package com.tencent.blackkey.backend.frameworks.share;

/**
 * We have 3 kinds of content
 */
public enum ShareContentType {
    /**
     * Three kinds of shareable content. The order of the constants fixes each one's ordinal.
     */
    StreamingAudio,
    Image,
    WebPage;
}
