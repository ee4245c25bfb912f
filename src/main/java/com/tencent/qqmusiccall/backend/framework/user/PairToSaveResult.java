package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.functions.Function;

import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.upload.dao.UploadEntity;

import kotlin.Pair;

import java.io.File;

/**
 * Builds a SaveResult from the fixed song and file. Unlike SaveResultMapper, it takes
 * getUploadId() from the pair's entity and fills the last slot from it.getSecond().
 */
final class PairToSaveResult<T, R> implements Function<Pair<UploadEntity, ? extends Throwable>, UserWorkshopManager.SaveResult> {
    final File audioFile;
    final SongHandle songInfo;

    PairToSaveResult(SongHandle songHandle, File file) {
        this.songInfo = songHandle;
        this.audioFile = file;
    }

    @Override
    public final UserWorkshopManager.SaveResult apply(Pair<UploadEntity, ? extends Throwable> it) {
        return new UserWorkshopManager.SaveResult(this.songInfo, it.getFirst().getUploadId(), this.audioFile, it.getSecond());
    }
}
