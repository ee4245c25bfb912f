/*
 * Writes statistics into a wrapped Bundle and gathers file operations into a shared Set,
 * converting player-side FileOperation objects into the statistics FileOperation type.
 */
package com.tencent.blackkey.backend.frameworks.statistics2;

import android.os.Bundle;

import com.tencent.blackkey.media.file.FileOperation;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.player.ErrorUploadCollector;

import java.util.Set;

public class BundleStatSink implements FileOperationWriter, ErrorUploadCollector {
    private final Bundle bundle;
    private final Set<FileOperation> listeners;

    public BundleStatSink(Bundle bundle, Set<FileOperation> listeners) {
        this.bundle = bundle;
        this.listeners = listeners;
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public void writeOperation(FileOperation operation) {
        listeners.add(operation);
    }

    @Override
    public void addFile(com.tencent.blackkey.media.player.FileOperation fileOperation) {
        // Copies filePath and operation into a new object; whether a repeat is stored twice
        // depends on the Set.
        writeOperation(new FileOperation(fileOperation.filePath, fileOperation.operation));
    }
}
