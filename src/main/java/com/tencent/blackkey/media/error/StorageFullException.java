/*
 * Checked exception whose localized message is always the same storage-full text, whatever message
 * was passed.
 */
package com.tencent.blackkey.media.error;

/**
 * 存储空间不足
 */
public class StorageFullException extends Exception {
    public StorageFullException(String s) {
        super(s);
    }

    @Override
    public String getLocalizedMessage() {
        return "存储空间不足";
    }
}
