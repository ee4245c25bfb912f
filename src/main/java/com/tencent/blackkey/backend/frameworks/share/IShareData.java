package com.tencent.blackkey.backend.frameworks.share;

import android.graphics.Bitmap;

import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource;

/**
 * 分享的相关数据，包含一些辅助方法.
 */
public interface IShareData {

    /**
     * 每个分享的目标。
     */
    ShareDestination getDestination();

    /**
     * 分享的来源。
     */
    ShareSource getFrom();

    /**
     * 分享内容的种类，比如音频，图片等。
     */
    ShareContentType getContentType();

    /**
     * 要分享的内容，一般为一个网页地址。
     */
    String getWebPageUrl();

    /**
     * 对内容的一个描述。
     */
    String getDescription();

    /**
     * 分享的内容的标题。
     */
    String getTitle();

    /**
     * 内容的缩略图。
     */
    String getThumbnail();

    /**
     * 分享的文本内容。
     */
    String getContent();

    /**
     * 流媒体的 url，比如音乐的音频源。
     */
    String getStreamingUrl();

    /**
     * 在分享前对位图进行转换。
     */
    Bitmap bitmapTransform(Bitmap bitmap);
}
