/*
 * An ISaveWhenPlayHandler that never saves. needSaveWhenPlay reports false, and both save methods
 * ignore the file they receive.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.handlers;

import com.tencent.blackkey.backend.frameworks.streaming.audio.components.ISaveWhenPlayHandler;
import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

/**
 * 播放时不保存文件
 */

public class NoSaveWhenPlayHandler implements ISaveWhenPlayHandler {

    private final PlayArgs playMedia;

    public NoSaveWhenPlayHandler(PlayArgs playMedia) {
        this.playMedia = playMedia;
    }

    @Override
    public boolean needSaveWhenPlay() {
        return false;
    }

    @Override
    public void saveBufferFile(File bufferFile) {

    }

    @Override
    public void saveLocalFile(File localFile) {

    }
}
