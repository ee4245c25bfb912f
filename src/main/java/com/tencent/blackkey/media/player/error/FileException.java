package com.tencent.blackkey.media.player.error;

/**
 * The buffer file at the given path could not be used.
 */
public class FileException extends Exception {
    public FileException(String path) {
        super("file error: " + path);
    }
}
