/*
 * Groups the text, bitmap, title, description and URL of one share; every field is final and is
 * set only by the constructor.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import android.graphics.Bitmap;

public class ShareContent {
    private final Bitmap bitmap;
    private final String description;
    private final String text;
    private final String title;
    private final String url;

    /**
     * Parameter order differs from field order (text, bitmap, title, description, url), so callers
     * must pass arguments in exactly this order.
     */
    public ShareContent(String text, Bitmap bitmap, String title, String description, String url) {
        this.text = text;
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getText() {
        return this.text;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }
}
