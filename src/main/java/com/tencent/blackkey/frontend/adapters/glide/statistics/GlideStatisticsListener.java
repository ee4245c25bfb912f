/*
 * Glide request listener that turns load outcomes into calls on GlideUrlFetcherMonitor. Remote
 * successes finish a report with no error, and failures of http models finish it with the
 * exception. On failure it also scans the exception's root causes and evicts the model's cache
 * entry through GlideCacheManager when an IOException message holds a fixed marker. Both callbacks
 * return false, so Glide still delivers the resource or the error to the target as usual.
 */
package com.tencent.blackkey.frontend.adapters.glide.statistics;

import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.glide.GlideCacheManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class GlideStatisticsListener<T> implements RequestListener<T> {
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<T> target, boolean isFirstResource)
    {
        if (model == null) {
            return false;
        } else {
            // Only http-like models are reported, and the startsWith check also matches https.
            if (model instanceof String) {
                if (((String) model).startsWith("http")) {
                    GlideUrlFetcherMonitor.INSTANCE.onFailure(model.toString(), exception);
                }
            } else if (model instanceof Uri) {
                String scheme = ((Uri) model).getScheme();
                if (scheme != null && scheme.startsWith("http")) {
                    GlideUrlFetcherMonitor.INSTANCE.onFailure(model.toString(), exception);
                }
            }

            // Without root causes there is nothing to inspect for eviction, so the method ends
            // here.
            List<Throwable> rootCauses = null;
            if (exception != null) {
                rootCauses = exception.getRootCauses();
            }
            if (rootCauses == null) {
                return false;
            }

            // Drop the cached entry when a root cause carries this error marker.
            boolean shouldRemoveCache = false;
            Iterator<Throwable> iterator = rootCauses.iterator();
            while (iterator.hasNext()) {
                Throwable cause = iterator.next();
                boolean matched;
                // Only IOExceptions are checked, and the first match stops the scan.
                if (cause instanceof IOException) {
                    String message = cause.getMessage();
                    matched = message != null && message.contains("0x80000000");
                } else {
                    matched = false;
                }

                if (matched) {
                    shouldRemoveCache = true;
                    break;
                }
            }

            if (shouldRemoveCache) {
                AppLogger.INSTANCE.w("Glide", "remove cache: " + model);
                // The cache key is the model's string form, the same key the monitor receives.
                GlideCacheManager.INSTANCE.removeCache(model.toString());
            }

            return false;
        }
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource)
    {
        if (model == null) {
            return false;
        } else {
            // Memory and disk cache hits are not reported, so only fetches from the network finish
            // a report.
            if (dataSource == DataSource.REMOTE) {
                GlideUrlFetcherMonitor.INSTANCE.onSuccess(model.toString());
            }

            return false;
        }
    }
}
