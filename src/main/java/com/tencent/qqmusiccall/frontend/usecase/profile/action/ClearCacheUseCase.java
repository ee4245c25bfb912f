package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import com.tencent.blackkey.backend.frameworks.storage.CacheDirectories;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import java.io.File;

import io.reactivex.Single;

/**
 * Settings' "clear cache": empties the app's cache (the system cache folder, where the image cache
 * lives, and the temporary, use-case and lyric folders) and answers the size left, for the cell's
 * label. Written from its caller, SettingViewModel.
 */
public final class ClearCacheUseCase extends SingleUseCase<ClearCacheUseCase.Request, ClearCacheUseCase.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return Single.fromCallable(() -> {
            for (File dir : cacheDirs()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        kotlin.io.FilesKt.deleteRecursively(file);
                    }
                }
            }
            return new Response(sizeText());
        });
    }

    static File[] cacheDirs() {
        AppContext context = AppContext.Companion.getInstance();
        CacheDirectories dirs = context.getStorageConfig();
        return new File[]{context.getCacheDir(), dirs.getTmpDir().file(), dirs.getUsecaseCacheDir().file(), dirs.getLyricDir().file()};
    }

    /** The cache's size as the settings cell shows it. */
    static String sizeText() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += dir.isDirectory() ? org.apache.commons.io.FileUtils.sizeOfDirectory(dir) : 0;
        }
        return android.text.format.Formatter.formatShortFileSize(AppContext.Companion.getInstance(), size);
    }

    public static final class Request implements RequestValue {
    }

    public static final class Response implements ResponseValue {
        private final String text;

        public Response(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
