package com.tencent.qqmusiccall.backend.user;

import io.a.z;

public interface IUserPreviewGetter {
    /**
     * Supplies the picture count and the preview picture list together as one UserPreview.
     */
    z<UserPreview> getPreview();
}
