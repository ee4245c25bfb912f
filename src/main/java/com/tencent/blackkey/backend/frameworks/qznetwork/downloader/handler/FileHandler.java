/*
 * Single-method contract taking a source path and target path, returning a boolean.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler;

public interface FileHandler {
    boolean handleFile(String oldPath, String targetFilePath);
}
