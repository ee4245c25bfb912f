/*
 * Adapts ErrorUploadCollector onto a Bundle and a Set owned by the caller: putString writes
 * straight into the bundle and addFile adds to the set, so the caller reads both back once
 * collection ends. A repeated key overwrites the earlier string.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import android.os.Bundle;

import com.tencent.blackkey.media.player.ErrorUploadCollector;
import com.tencent.blackkey.media.player.FileOperation;

import java.util.Set;

public class BundleErrorCollector implements ErrorUploadCollector {
    private final Bundle bundle;
    private final Set<FileOperation> fileSet;

    public BundleErrorCollector(final Bundle bundle, final Set<FileOperation> fileSet) {
        this.bundle = bundle;
        this.fileSet = fileSet;
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public void addFile(FileOperation fileOperation) {
        fileSet.add(fileOperation);
    }
}
