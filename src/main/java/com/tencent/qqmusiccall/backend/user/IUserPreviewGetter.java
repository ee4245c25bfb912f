/*
 * Contract for fetching a user preview as a single RxJava value or error.
 */
package com.tencent.qqmusiccall.backend.user;

import io.reactivex.Single;

public interface IUserPreviewGetter {
    Single<UserPreview> getPreview();
}
