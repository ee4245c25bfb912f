package com.meizu.cloud.pushsdk.handler;

/** Stand-in for the Meizu push message (the SDK can't be had): what a clicked notification carried. */
public class MzPushMessage {
    private final int pushType;
    private final int notifyId;
    private final String title;
    private final String content;
    private final String selfDefineContentString;

    public MzPushMessage(int pushType, int notifyId, String title, String content, String selfDefineContentString) {
        this.pushType = pushType;
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.selfDefineContentString = selfDefineContentString;
    }

    public int getPushType() {
        return pushType;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
