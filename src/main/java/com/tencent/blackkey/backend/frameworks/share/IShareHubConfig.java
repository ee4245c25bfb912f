/*
 * Declares what the share framework needs from its host: a bitmap loaded from a URL within a
 * maximum pixel size, and a temporary storage location.
 */
package com.tencent.blackkey.backend.frameworks.share;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Single;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;

public interface IShareHubConfig {
    Single<Bitmap> loadBitmap(Context context, String url, int maxSizePx);

    StorageDir getTempStorage(IModularContext context);
}
