/*
 * Accepts file operations and string key/value pairs.
 */
package com.tencent.blackkey.media.file;

public interface FileOperationWriter {
    void writeOperation(FileOperation fileOperation);

    void putString(String key, String value);
}
