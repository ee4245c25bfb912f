/*
 * Supplies the module's shared task executors and its application Context through static
 * accessors. A static block registers one loader per tag with the shared LoaderCache, and each
 * getter asks that cache for its tag, so the executors are built by these loaders rather than by
 * callers. The Context is a plain static field that stays null until setContext is called.
 */
package com.tencent.qqmusic.module.common;

import android.content.Context;

import com.tencent.qqmusic.module.common.task.LoaderCache;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.module.common.task.PriorityThreadFactory;

import java.util.concurrent.Executors;

public class CommonExecutors {

    private static final String TAG_BG = "cm-bg";
    private static final String TAG_CACHE = "cm-cache";
    public static final LoaderCache<PriorityTaskExecutor> executors = new LoaderCache<>();

    static {
        // Registration happens in the static initializer, so both tags are known to the cache
        // before any getter can run.
        executors.register(TAG_BG, new LoaderCache.Loader<PriorityTaskExecutor>(){
            @Override
            public PriorityTaskExecutor load(String tag) {
                return createBackgroundPool(tag);
            }
            public PriorityTaskExecutor createBackgroundPool(String tag) {
                return new PriorityTaskExecutor(tag, 1);
            }
        });

        // The cache executor wraps a cached thread pool, whose thread count is not capped, and its
        // threads come from a PriorityThreadFactory built from the tag.
        executors.register(TAG_CACHE, new LoaderCache.Loader<PriorityTaskExecutor>() {
            @Override
            public PriorityTaskExecutor load(String tag) {
                return createCachedPool(tag);
            }
            public PriorityTaskExecutor createCachedPool(String tag) {
                return new PriorityTaskExecutor(Executors
                        .newCachedThreadPool(new PriorityThreadFactory(tag, 19)));
            }
        });
    }

    private static Context sAppContext;

    public static void setContext(Context context) {
        sAppContext = context;
    }

    public static Context getContext() {
        return sAppContext;
    }

    public static PriorityTaskExecutor getBackgroundExecutor() {
        return executors.get(TAG_BG);
    }

    public static PriorityTaskExecutor getCacheExecutor() {
        return executors.get(TAG_CACHE);
    }
}
