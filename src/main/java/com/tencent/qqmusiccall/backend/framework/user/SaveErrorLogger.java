package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Logs the failure with the throwable passed to AppLogger.e, so the cause stays attached to the
 * message naming the file.
 */
final class SaveErrorLogger<T> implements Consumer<Throwable> {
    final File audioFile;

    SaveErrorLogger(File audioFile) {
        this.audioFile = audioFile;
    }

    @Override
    public final void accept(Throwable it) {
        AppLogger.INSTANCE.e("UserWorkshopManager", it, "failed to save local audio: " + this.audioFile);
    }
}
