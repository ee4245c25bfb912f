/*
 * Handed a FileOperationWriter and a PreferenceEditor through separate methods.
 */
package com.tencent.blackkey.media.file;

public interface OperationReceiver {
    void acceptWriter(FileOperationWriter fileOperationWriter);

    void acceptEditor(PreferenceEditor preferenceEditor);
}
