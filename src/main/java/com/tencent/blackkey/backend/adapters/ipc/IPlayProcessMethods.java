/*
 * Declares the calls served by the player process: everything in the audio play and notification
 * manager interfaces, plus a manager-scoped event, a CDN query and a media-play restriction that
 * is set with a long or cleared.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.KeepAnnotation;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationManager;
import com.tencent.qqmusic.module.ipcframework.annotation.CacheKey;

@KeepAnnotation
public interface IPlayProcessMethods extends IAudioMediaPlayManager, IAudioPlayNotificationManager {

    void onMainProcessEvent(Class<? extends IManager> managerClass, Object event, String transform);
    String getCdn();
    void clearMediaPlayRestrict();
    void setMediaPlayRestrict(long preview);

    /**
     * Redeclared only to attach the MEDIA_DURATION cache key.
     */
    @Override
    @CacheKey(value = "MEDIA_DURATION")
    long getMediaDuration();
}
