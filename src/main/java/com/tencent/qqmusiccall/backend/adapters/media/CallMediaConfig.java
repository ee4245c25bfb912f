package com.tencent.qqmusiccall.backend.adapters.media;

import com.tencent.blackkey.backend.frameworks.media.MediaConfig;
import com.tencent.blackkey.log.AppLogger;

/**
 * The app's MediaConfig: an error of a media event stream is logged with the stream's name.
 */
public final class CallMediaConfig implements MediaConfig {
    @Override
    public void onException(Throwable e, String source) {
        AppLogger.e("CallMediaConfig", e, "[" + source + "] error");
    }
}
