/*
 * Declares synchronizeFirst, which reports one Boolean result through an RxJava Single.
 */
package com.tencent.blackkey.frontend.usecases.media.common;

import io.reactivex.Single;

public interface ISynchronizableItem {
    Single<Boolean> synchronizeFirst();
}
