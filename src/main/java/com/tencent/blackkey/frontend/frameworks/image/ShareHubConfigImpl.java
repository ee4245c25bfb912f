/*
 * Supplies storage and image loading for sharing by delegating to app-wide singletons: temporary
 * storage comes from AppContext and bitmaps come from BitmapLoader.
 */
package com.tencent.blackkey.frontend.frameworks.image;

import android.graphics.Bitmap;

import com.tencent.blackkey.backend.frameworks.share.IShareHubConfig;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.frameworks.moduler.Implementation;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

@Implementation
public final class ShareHubConfigImpl implements IShareHubConfig {
    @Override
    public StorageDir getTempStorage(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return AppContext.Companion.getInstance().getStorage().getTempDir();
    }

    @Override
    public Single<Bitmap> loadBitmap(IModularContext context, String url, int i) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");
        return BitmapLoader.instance.loadBitmap(context.getRootContext(), url, i);
    }
}
