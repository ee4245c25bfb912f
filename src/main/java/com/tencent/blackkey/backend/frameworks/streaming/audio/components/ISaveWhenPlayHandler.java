/*
 * Contract for deciding whether to keep audio while it plays, and for saving local or buffer
 * files.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import java.io.File;

public interface ISaveWhenPlayHandler {
    boolean needSaveWhenPlay();

    void saveLocalFile(File localFile);

    void saveBufferFile(File bufferFile);
}
