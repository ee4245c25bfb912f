/*
 * A media schema that can also build QQVideoStreamingExtraArgs for a video from a modular context
 * and its Uri.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.common.IMediaSchema;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface IVideoSchema extends IMediaSchema {
    QQVideoStreamingExtraArgs createVideoStreamingArgs(IModularContext context, Uri uri);
}
