/*
 * Tells the runtime which implementation class to create when a module asks for a given manager
 * type. The map is filled the same way as the configuration mapping, but both sides are bounded to
 * IManager types.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.IPlayMediaAttributeRepo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlManager;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationManager;

import java.util.Map;

public final class AppManagerMapping implements ManagerMappingInitializer {
    /**
     * The compiler only checks that keys and values are IManager types. It does not check that a
     * value class is a subtype of its key.
     */
    @Override
    public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        // The implementation shares the simple name CdnManager with the imported key, so it must
        // be written fully qualified to refer to the other class.
        mapping.put(CdnManager.class, com.tencent.blackkey.backend.frameworks.cdn.CdnManager.class);
        // Requests for SongUrlManager are answered by MediaUrlManager, a class with a different
        // name from another package.
        mapping.put(SongUrlManager.class, com.tencent.blackkey.backend.frameworks.media.url.MediaUrlManager.class);
        mapping.put(IPlayMediaLocalPathRepo.class, com.tencent.blackkey.backend.frameworks.media.audio.PlayMediaLocalPathRepo.class);
        mapping.put(IPlayMediaAttributeRepo.class, com.tencent.blackkey.backend.frameworks.media.audio.PlayMediaAttributeRepo.class);
        mapping.put(IAudioMediaPlayManager.class, com.tencent.blackkey.backend.frameworks.media.audio.AudioMediaPlayManager.class);
        mapping.put(IAudioPlayNotificationManager.class, com.tencent.blackkey.frontend.usecases.media.notification.AudioPlayNotificationManagerImpl.class);
    }
}
