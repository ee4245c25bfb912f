/*
 * Wraps a fixed song and audio file together with the id of each upload entity it maps into a
 * SaveResult whose last slot is null.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.functions.Function;

import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.upload.dao.UploadEntity;

import java.io.File;

final class SaveResultMapper<T, R> implements Function<UploadEntity, UserWorkshopManager.SaveResult> {
    final File audioFile;
    final SongHandle songInfo;

    SaveResultMapper(SongHandle songHandle, File file) {
        this.songInfo = songHandle;
        this.audioFile = file;
    }

    @Override
    public final UserWorkshopManager.SaveResult apply(UploadEntity it) {
        return new UserWorkshopManager.SaveResult(this.songInfo, it.getId(), this.audioFile, null);
    }
}
