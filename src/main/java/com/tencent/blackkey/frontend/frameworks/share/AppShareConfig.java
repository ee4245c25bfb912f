/*
 * Supplies share-hub settings. Temporary files go to the public temp directory taken from the
 * global AppContext storage config; the context argument is only null-checked. Pictures load
 * through BitmapLoader as a Single with a Glide size override, where a negative maxSizePx also
 * falls back to the original size.
 */
package com.tencent.blackkey.frontend.frameworks.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.blackkey.backend.frameworks.share.IShareHubConfig;
import com.tencent.blackkey.frontend.frameworks.bitmap.BitmapLoader;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AppShareConfig implements IShareHubConfig {
    @Override
    public StorageDir getTempStorage(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return AppContext.Companion.getInstance().getStorageConfig().getPublicTmpDir();
    }

    @Override
    public Single<Bitmap> loadBitmap(Context context, String url, int maxSizePx) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // 0: no bound (ShareHub scales the picture itself), the picture's own size.
        return BitmapLoader.instance.loadBitmapSingle(context, url, new RequestOptions().override(maxSizePx > 0 ? maxSizePx : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL));
    }
}
