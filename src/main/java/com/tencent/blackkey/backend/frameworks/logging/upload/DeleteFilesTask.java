package com.tencent.blackkey.backend.frameworks.logging.upload;

import io.reactivex.functions.Action;

import kotlin.Metadata;

import java.io.File;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "run"})
final class DeleteFilesTask implements Action {
    final List files;
    final java.io.File zipFile;

    @Override
    public final void run() {
        Iterator fin = this.files.iterator();

        while (fin.hasNext()) {
            Object element = fin.next();
            File it = (File) element;
            it.delete();
        }

        this.zipFile.delete();
    }

    DeleteFilesTask(List files, java.io.File zipFile) {
        this.files = files;
        this.zipFile = zipFile;
    }
}
