/*
 * Builds QQVideoStreamingExtraArgs for a video Uri within a modular runtime context, adding this
 * to the members IVideoSchema declares.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface VideoStreamingFactory extends IVideoSchema {
    QQVideoStreamingExtraArgs createVideoStreamingArgs(IModularContext bkContext, Uri uri);
}
