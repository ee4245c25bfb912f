package com.tencent.blackkey.frontend.adapters.glide.monitor;

import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.glide.PlatformGlideModule;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\u00000\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J4\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\t2\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\u0005H\u0016J=\u0010\r\u001a\u00020\u00052\u0006\u0010\u000e\u001a\u00028\u00002\b\u0010\b\u001a\u0004\u0018\u00010\t2\f\u0010\n\u001a\b\u0012\u0004\u0012\u00028\u00000\u000b2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\f\u001a\u00020\u0005H\u0016\u00a2\u0006\u0002\u0010\u0011\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/statistics/GlideStatisticsListener;", "T", "Lcom/bumptech/glide/request/RequestListener;", "()V", "onLoadFailed", "", "e", "Lcom/bumptech/glide/load/engine/GlideException;", "model", "", "target", "Lcom/bumptech/glide/request/target/Target;", "isFirstResource", "onResourceReady", "resource", "dataSource", "Lcom/bumptech/glide/load/DataSource;", "(Ljava/lang/Object;Ljava/lang/Object;Lcom/bumptech/glide/request/target/Target;Lcom/bumptech/glide/load/DataSource;Z)Z", "imageloader_release"})
public final class GlideStatisticsListener<T> implements RequestListener<T> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        if (model == null) {
            return false;
        }
        if (!(model instanceof String) || !StringsKt.startsWith((String) model, "http", false)) {
            if (model instanceof Uri) {
                String scheme = ((Uri) model).getScheme();
                if (scheme != null && StringsKt.startsWith(scheme, "http", false)) {
                    GlideStatistics.INSTANCE.reportFailure(model.toString(), (Throwable) e);
                }
            }
        } else {
            GlideStatistics.INSTANCE.reportFailure(model.toString(), (Throwable) e);
        }
        List<Throwable> causes = e != null ? e.getRootCauses() : null;
        if (causes != null) {
            Sequence<Throwable> causeSequence = CollectionsKt.asSequence(causes);
            if (causeSequence != null) {
                boolean shouldRemoveCache = false;
                Iterator<Throwable> iterator = causeSequence.iterator();
                // An IO error mentioning 0x80000000 drops the cached entry for this model.
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Throwable cause = iterator.next();
                    String message = !(cause instanceof IOException) ? null : cause.getMessage();
                    if (message != null ? StringsKt.contains((CharSequence) message, (CharSequence) "0x80000000", false) : false) {
                        shouldRemoveCache = true;
                        break;
                    }
                }
                if (shouldRemoveCache) {
                    AppLogger.INSTANCE.w("Glide", "remove cache: " + model);
                    PlatformGlideModule.Companion.getImageCache().removeCache(model.toString());
                }
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        if (model == null) {
            return false;
        }
        if (dataSource == DataSource.REMOTE) {
            GlideStatistics.INSTANCE.reportRemoteSuccess(model.toString());
        }
        return false;
    }
}
