/*
 * Logs at info level, under the UserWorkshopManager tag, that the audio file was saved, naming the
 * file and the song through their toString forms.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;

import io.reactivex.functions.Consumer;

import java.io.File;

final class SaveSuccessLogger<T> implements Consumer<SongHandle> {
    final File audioFile;

    SaveSuccessLogger(File audioFile) {
        this.audioFile = audioFile;
    }

    @Override
    public final void accept(SongHandle it) {
        AppLogger.INSTANCE.i("UserWorkshopManager", "local audio saved: " + this.audioFile + ". song: " + it);
    }
}
