/*
 * Given an optional upload entity, yields a Single of the song for the audio file. When the entity
 * is present, its song is looked up in SongInfoRepository, and a found song sets the shared ready
 * flag. When there is no entity, or the lookup finds nothing or fails, LocalSongManager.create
 * runs the nested builder, which makes a new LOCAL song for the file from an allocated id. Callers
 * holding the same BooleanRef can tell from it whether an existing song was reused.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.tencent.blackkey.backend.frameworks.local.LocalSongManager;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.toolbox.Optional;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusiccall.backend.framework.upload.dao.UploadEntity;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import dordara.paradox.data.store.model.LocalFileInfo;

final class LocalSongCreator<T, R> implements Function<Optional<UploadEntity>, Single<SongHandle>> {
    final File $audioFile;
    /**
     * Becomes true only when the lookup emits a song and is never reset here, so each save needs a
     * fresh ref.
     */
    final Ref.BooleanRef $ready;
    final String $title;

    @Override
    public final Single<SongHandle> apply(Optional<UploadEntity> it) {
        UploadEntity entity = it.getValue();

        // Builds a local song for the audio file from a newly allocated song id
        final class LocalSongBuilder implements Function1<Long, SongHandle> {
            @Override
            public SongHandle invoke(Long newSongId) {
                // The handle below is built from id.getId() and id.getType(), not from newSongId
                // directly.
                long composedId = SongHandle.composeId(newSongId, SongType.LOCAL);
                SongId id = new SongId(composedId, newSongId, SongType.LOCAL);
                // The file is searched by the "audio/" MIME prefix, and the returned format
                // supplies the duration below.
                Pair<MediaExtractor, MediaFormat> track = MediaUtils.INSTANCE.selectTargetMedia(LocalSongCreator.this.$audioFile, "audio/");
                MediaExtractor extractor = track.component1();
                MediaFormat format = track.component2();
                // only the format is needed, so the extractor is released right away
                extractor.release();
                SongHandle song = new SongHandle(id.getId(), id.getType());
                String absolutePath = LocalSongCreator.this.$audioFile.getAbsolutePath();
                song.attachLocalFile(new LocalFileInfo(absolutePath, SongQuality.LOW.getValue()));
                song.setTitle(LocalSongCreator.this.$title);
                // durationUs is in microseconds, the song keeps milliseconds
                song.setDuration(format.getLong("durationUs") / 1000);
                // The singer is the logged-in user's name, or an empty string when there is no
                // user or the user has no name.
                User user = AppContext.Companion.getInstance().getManager2(LoginManager.class).getUser();
                String name;
                if (user == null || (name = user.getName()) == null) {
                    name = "";
                }
                song.setSinger(name);
                return song;
            }
        }

        Function1<Long, SongHandle> songBuilder = new LocalSongBuilder();
        // onErrorComplete turns a failed lookup into an empty Maybe, so a lookup failure leads to
        // creating a new song instead of failing the save; doOnSuccess sets ready only on an
        // emitted song.
        Maybe existingSong = entity == null ? Maybe.empty() : AppContext.Companion.getInstance().getManager2(SongInfoRepository.class).song2(entity.getSongId()).toMaybe().onErrorComplete().doOnSuccess(new Consumer<SongHandle>() {
            @Override
            public final void accept(SongHandle song) {
                LocalSongCreator.this.$ready.element = true;
            }
        });
        // switchIfEmpty subscribes to the create Single only when the lookup emitted nothing, so a
        // found song is returned as is.
        return existingSong.switchIfEmpty((SingleSource) AppContext.Companion.getInstance().getManager2(LocalSongManager.class).create(songBuilder));
    }

    LocalSongCreator(Ref.BooleanRef ready, File audioFile, String title) {
        this.$ready = ready;
        this.$audioFile = audioFile;
        this.$title = title;
    }
}
