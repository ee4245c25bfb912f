package com.tencent.blackkey.frontend.usecases.media.common;

import io.a.z;

/**
 * Items that expose a synchronization step, which yields a Boolean-typed result.
 */
public interface ISynchronizableItem {
    z<Boolean> synchronizeFirst();
}
