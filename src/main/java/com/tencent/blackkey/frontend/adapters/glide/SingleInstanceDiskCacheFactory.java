package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\n\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016J\u0010\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0015\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\n\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\u000eR\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/SingleInstanceDiskCacheFactory;", "Lcom/bumptech/glide/load/engine/cache/DiskCache$Factory;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "diskCache", "Lcom/bumptech/glide/load/engine/cache/DiskCache;", "build", "getCache", "Ljava/io/File;", "url", "", "removeCache", "", "(Ljava/lang/String;)Lkotlin/Unit;", "imageloader_release"})
public final class SingleInstanceDiskCacheFactory
        implements com.bumptech.glide.load.engine.cache.DiskCache.Factory {
    private final com.bumptech.glide.load.engine.cache.DiskCache diskCache;

    public SingleInstanceDiskCacheFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.diskCache = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context).build();
    }

    // Always hands out the same disk cache instance.
    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache build() {
        return this.diskCache;
    }

    public final Unit removeCache(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        com.bumptech.glide.load.engine.cache.DiskCache diskCache = this.diskCache;
        if (diskCache != null) {
            diskCache.delete((com.bumptech.glide.load.Key) new com.bumptech.glide.load.model.GlideUrl(url));
            return Unit.INSTANCE;
        }
        return null;
    }
}
