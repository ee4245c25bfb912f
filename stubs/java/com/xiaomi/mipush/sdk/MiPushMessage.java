package com.xiaomi.mipush.sdk;

/** Stand-in for the Xiaomi MiPush message (the SDK can't be had): its content. */
public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
