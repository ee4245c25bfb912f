package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.backend.user.IUserPreviewGetter;
import com.tencent.qqmusiccall.backend.user.UserPreview;
import com.tencent.qqmusic.business.mp3.Mp3File;
import com.tencent.tavkit.composition.TAVComposition;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.LongRange;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's own ringtones (trimmed audio and videos), created with the main interface.
 */
public final class UserWorkshopManager implements IManager, IUserPreviewGetter {
    private IModularContext context;
    private final Subject<Object> addEvents = PublishSubject.create();
    private final Subject<Object> removeEvents = PublishSubject.create();
    private final Subject<Object> updateEvents = PublishSubject.create();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public Observable<Object> getAddEvents() {
        return addEvents;
    }

    public Observable<Object> getRemoveEvents() {
        return removeEvents;
    }

    public Observable<Object> getUpdateEvents() {
        return updateEvents;
    }

    /** The user's works: the ringtones saved through here (audio and video folders), counted. */
    @Override
    public Single<UserPreview> getPreview() {
        return Single.fromCallable(() -> {
            int count = 0;
            for (String dir : new String[]{"CallAudio", "CallVideo"}) {
                File[] files = context.getStorage().getRootDir().child(dir).file().listFiles();
                count += files == null ? 0 : files.length;
            }
            return new UserPreview(count, new ArrayList<String>());
        });
    }

    public final int getMaxNameLength() {
        return 20;
    }

    /** What a saved video's file name adds to its ringtone name: nothing (saveVideoRing saves name.mp4). */
    public final String getFileNameSuffix() {
        return "";
    }

    /** A name is checked against the user's saved audio ringtones. */
    public final Single<NameValidation> validateName(long id, String name) {
        return Single.fromCallable(() -> {
            if (StringsKt.isBlank(name)) {
                return NameValidation.Blank;
            }
            if (name.length() > getMaxNameLength()) {
                return NameValidation.TooLong;
            }
            return ringtoneFile(name).exists() ? NameValidation.Duplicate : NameValidation.Ok;
        }).subscribeOn(Schedulers.io());
    }

    public final Single<SaveResult> saveLocalAudio(long id, String name, File file, LongRange trim) {
        return save(id, name, file, trim, null);
    }

    public final Single<SaveResult> saveOnlineSong(long trimId, String name, File file, LongRange trim, SongId songId) {
        return save(trimId, name, file, trim, songId);
    }

    /** Exports the composition into the user's video folder. */
    public final Single<SaveResult> saveVideoRing(ExportParams params, Function1<? super Float, Unit> onProgress) {
        File saveFile = context.getStorage().getRootDir().child("CallVideo").resolveFile(params.getName() + ".mp4");
        return Single.create(new VideoExportSubscriber<File>(saveFile, params, onProgress))
                .map(file -> new SaveResult(null, params.getId(), file, null))
                .subscribeOn(Schedulers.io()).doOnSuccess(addEvents::onNext);
    }

    private Single<SaveResult> save(long id, String name, File file, LongRange trim, SongId songId) {
        return Single.fromCallable(() -> {
            File saveFile = ringtoneFile(name);
            saveFile.getParentFile().mkdirs();
            if (trim != null && trim.getLast() > trim.getFirst()) {
                if (!cutWav(file, trim.getFirst(), trim.getLast(), saveFile)) {
                    new Mp3File(file.getAbsolutePath()).cut(trim.getFirst(), trim.getLast(), saveFile.getAbsolutePath());
                }
            } else {
                FilesKt.copyTo(file, saveFile, true, 8192);
            }
            SongHandle song = songId != null ? new SongHandle(songId.getId(), songId.getType()) : null;
            // An online song's result is its own file: the range is the song's, and setting it cuts that range from it
            // (SaveThenSetRingtone); a local audio's is the saved cut, set as it is.
            return new SaveResult(song, id, songId != null ? file : saveFile, null);
        }).subscribeOn(Schedulers.io()).doOnSuccess(addEvents::onNext);
    }

    /**
     * A PCM WAV source (as the sound file readers take it besides mp3) is cut by its samples: the format, then the
     * samples from start to end (ms). False when the file is no PCM WAV.
     */
    private static boolean cutWav(File file, long start, long end, File saveFile) throws java.io.IOException {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(file.toPath())).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (wav.limit() < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
            return false;
        }
        int fmt = -1;
        for (int at = 12; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4) + (wav.getInt(at + 4) & 1)) {
            if (wav.getInt(at) == 0x20746d66) {
                fmt = at + 8;
            } else if (wav.getInt(at) == 0x61746164 && fmt >= 0 && wav.getShort(fmt) == 1) {
                int byteRate = wav.getInt(fmt + 8);
                int align = wav.getShort(fmt + 12);
                int size = Math.min(wav.getInt(at + 4), wav.limit() - at - 8);
                int from = (int) Math.min(size, start * byteRate / 1000 / align * align);
                int to = (int) Math.min(size, end * byteRate / 1000 / align * align);
                java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(44 + to - from).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                out.putInt(0x46464952).putInt(36 + to - from).putInt(0x45564157).putInt(0x20746d66).putInt(16);
                out.put(wav.array(), fmt, 16).putInt(0x61746164).putInt(to - from).put(wav.array(), at + 8 + from, to - from);
                java.nio.file.Files.write(saveFile.toPath(), out.array());
                return true;
            }
        }
        return false;
    }

    /** The user's saved audio ringtones, newest first. */
    public final Single<List<File>> getLocalTrimmedAudios() {
        return Single.fromCallable(() -> {
            File[] files = context.getStorage().getRootDir().child("CallAudio").file().listFiles();
            List<File> audios = files == null ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(files));
            java.util.Collections.sort(audios, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            return audios;
        }).subscribeOn(Schedulers.io());
    }

    /** A saved audio ringtone takes the new name (the name dialog has checked it). */
    public final Single<File> rename(File file, String name) {
        return Single.fromCallable(() -> {
            File renamed = ringtoneFile(name);
            if (!file.renameTo(renamed)) {
                throw new java.io.IOException("cannot rename " + file.getName());
            }
            return renamed;
        }).subscribeOn(Schedulers.io()).doOnSuccess(updateEvents::onNext);
    }

    public final Single<File> delete(File file) {
        return Single.fromCallable(() -> {
            if (!file.delete()) {
                throw new java.io.IOException("cannot delete " + file.getName());
            }
            return file;
        }).subscribeOn(Schedulers.io()).doOnSuccess(removeEvents::onNext);
    }

    /** The folder CustomRingtoneManager keeps the phone ringtones in (named by RingtoneType.CallAudio). */
    private File ringtoneFile(String name) {
        return context.getStorage().getRootDir().child("CallAudio").resolveFile(name + ".mp3");
    }

    public enum NameValidation {
        Ok, Blank, TooLong, Duplicate
    }

    /** A saved ringtone: its song (if any), id and file, or the error of its upload. */
    public static final class SaveResult {
        private final SongHandle song;
        private final long id;
        private final File file;
        private final Throwable error;

        public SaveResult(SongHandle song, long id, File file, Throwable error) {
            this.song = song;
            this.id = id;
            this.file = file;
            this.error = error;
        }

        public final SongHandle getSong() {
            return this.song;
        }

        public final long getId() {
            return this.id;
        }

        public final File getFile() {
            return this.file;
        }

        public final Throwable getError() {
            return this.error;
        }
    }

    /** A video to export: its ringtone id and name, composition, music and output settings; file once saved. */
    public static final class ExportParams {
        private final long id;
        private final String name;
        private final TAVComposition composition;
        private final SongId songId;
        private final VideoExportConfig exportConfig;
        private final File file;

        public ExportParams(long id, String name, TAVComposition composition, SongId songId, VideoExportConfig exportConfig) {
            this(id, name, composition, songId, exportConfig, null);
        }

        private ExportParams(long id, String name, TAVComposition composition, SongId songId, VideoExportConfig exportConfig, File file) {
            this.id = id;
            this.name = name;
            this.composition = composition;
            this.songId = songId;
            this.exportConfig = exportConfig;
            this.file = file;
        }

        public final ExportParams withFile(long id, File file) {
            return new ExportParams(id, name, composition, songId, exportConfig, file);
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final TAVComposition getComposition() {
            return this.composition;
        }

        public final SongId getSongId() {
            return this.songId;
        }

        public final VideoExportConfig getExportConfig() {
            return this.exportConfig;
        }

        public final File getFile() {
            return this.file;
        }
    }
}
