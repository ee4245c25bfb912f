package com.tencent.blackkey.backend.frameworks.logging.upload;

import com.tencent.blackkey.backend.frameworks.logs.LogFileUtil;
import com.tencent.blackkey.common.utils.RandomUtils;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Ljava/io/File;", "call"})
final class ZipLogsCallable implements Callable {
    final long timestamp;
    final String id;
    final java.io.File uploadDir;
    final SendLogsToRemote.Request request;

    public final File createZip() throws IOException {
        AppLogger.INSTANCE.flush();
        String zipName = String.valueOf(this.timestamp) + RandomUtils.randomInRange(0, 10000) + "_" + this.id + "_.zip";
        java.io.File zipFile = new java.io.File(this.uploadDir, zipName);
        LogFileUtil.INSTANCE.zip(this.request.getFiles(), zipFile);
        return zipFile;
    }

    ZipLogsCallable(long timestamp, String id, java.io.File upload, SendLogsToRemote.Request request) {
        this.timestamp = timestamp;
        this.id = id;
        this.uploadDir = upload;
        this.request = request;
    }

    @Override
    public Object call() throws IOException {
        return this.createZip();
    }
}
