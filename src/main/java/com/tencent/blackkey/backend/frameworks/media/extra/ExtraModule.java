package com.tencent.blackkey.backend.frameworks.media.extra;

import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.io.FilesKt;

/**
 * The play extra infos this process saved, one file a song in the media play config's extra-info
 * storage ("process_songId.bin"): load reads them back, by song id, when the player service starts.
 */
public final class ExtraModule implements IManager {
    private IModularContext context;
    private final Map<String, byte[]> extras = new ConcurrentHashMap<>();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
        extras.clear();
    }

    public final void load() {
        IBaseMediaPlayManagerConfig config = context.getConfig(IBaseMediaPlayManagerConfig.class);
        String empty = config.getExtraInfoFileName(context, "");
        String prefix = empty.substring(0, empty.length() - ".bin".length());
        File[] files = config.getExtraInfoStorage().file().listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            if (name.startsWith(prefix) && name.endsWith(".bin")) {
                extras.put(name.substring(prefix.length(), name.length() - ".bin".length()), FilesKt.readBytes(file));
            }
        }
        AppLogger.i("ExtraModule", "[load] " + extras.size() + " extra infos");
    }
}
