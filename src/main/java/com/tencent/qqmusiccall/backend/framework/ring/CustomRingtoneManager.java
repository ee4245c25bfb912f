/*
 * Reads and changes the phone's system ringtone, notification and alarm sounds through
 * RingtoneManager, per-contact audio ringtones through the Contacts provider's custom_ringtone
 * column, and video ringtones through the ringtone DAO and RingContactManager. When a range is
 * given, audio is first cut with Mp3File. It is then registered in MediaStore by insertMediaUri,
 * and that content uri is what the system setting and contact rows store. Each saved file can have
 * a record file under the record directory, named by DigestKt.toMD5 of its absolute path, holding
 * its TrimInfo or VideoRing as JSON; the listing methods read these back. The set and clear
 * methods that return Single or Completable run on the io scheduler, and those that notify
 * fileRingEvents or videoRingEvents listeners do so only after their work succeeds. onCreate must
 * run first, since every method that touches storage, providers or the database reads the context
 * it stores.
 */
package com.tencent.qqmusiccall.backend.framework.ring;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.common.json.DigestKt;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.common.json.OptionalKt;
import com.tencent.blackkey.utils.Optional;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusic.business.mp3.Mp3File;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.backend.framework.contacts.RingContactManager;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;
import com.tencent.qqmusiccall.backend.framework.ring.uri.FilePathResolver;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.LongRange;
import kotlin.text.Charsets;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Manager for call, notification, alarm and per-contact ringtones. Saved audio and video files
 * live in one storage subdirectory per RingtoneType, and each file may have a JSON record file.
 * Contact id lists may contain 0, which means the system default rather than a real contact.
 */
public final class CustomRingtoneManager implements IManager {
    public static final Companion companion = new Companion(null);
    /**
     * Set only by onCreate. Storage directories, content resolvers and the ringtone database are
     * all reached through it, so no other method may run before onCreate.
     */
    private CallContext context;
    /**
     * Listeners get onSet with the saved audio file after setAudioRingtone succeeds, and onClear
     * after clearAudioRingtones completes, each with the caller's contact id list.
     */
    private final EventDispatcher<RingEvent<File>> fileRingEvents = new EventDispatcher<>();
    /**
     * Listeners get onSet with the VideoRing after setVideoRingtone succeeds, and onClear after
     * clearVideoRingtones completes, each with the caller's contact id list.
     */
    private final EventDispatcher<RingEvent<VideoRing>> videoRingEvents = new EventDispatcher<>();

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Both callbacks receive the list exactly as the caller passed it, so it may contain 0 for the
     * default ringtone and may be empty.
     */
    public interface RingEvent<T> {
        void onClear(List<Long> list);

        void onSet(T t, List<Long> list);
    }

    /**
     * A constant's name() is also the name of its storage subdirectory in getRingtoneSaveDir, so
     * renaming a constant hides its saved files. Only CallAudio, Notification and SystemAlarm map
     * to a system ringtone type; the system lookups throw IllegalArgumentException for the other
     * three.
     */
    public enum RingtoneType {
        CallAudio(1, false),
        CallVideo(2, false),
        Notification(3, false),
        SystemAlarm(4, false),
        ContactAudio(5, true),
        ContactVideo(6, true);
        
        private final int serverType;
        /** Whether setting this type asks for the contacts it applies to. */
        private final boolean chooseContact;

        private RingtoneType(int serverType, boolean chooseContact) {
            this.serverType = serverType;
            this.chooseContact = chooseContact;
        }

        public final boolean getChooseContact() {
            return this.chooseContact;
        }

        public final int getServerType() {
            return this.serverType;
        }
    }

    /**
     * One saved audio file as listed by getLocalAudioRingtones. trim is null when the file has no
     * readable record, and currentUsing says whether it is the file behind the system uri for its
     * type.
     */
    public static final /* data */ class LocalAudioRingtoneDetail {
        private final boolean currentUsing;
        private final File file;
        private final String name;
        private final TrimInfo trim;
        private final RingtoneType type;

        public LocalAudioRingtoneDetail(String name, File file, RingtoneType type, TrimInfo trimInfo, boolean currentUsing) {
            this.name = name;
            this.file = file;
            this.type = type;
            this.trim = trimInfo;
            this.currentUsing = currentUsing;
        }

        public final String getName() {
            return this.name;
        }

        public final File getFile() {
            return this.file;
        }

        public final RingtoneType getType() {
            return this.type;
        }

        public final boolean isCurrentUsing() {
            return this.currentUsing;
        }

        @Override
        public String toString() {
            return "LocalAudioRingtoneDetail(name=" + this.name + ", file=" + this.file + ", type=" + this.type + ", trim=" + this.trim + ", currentUsing=" + this.currentUsing + ")";
        }

        /**
         * Combines the five fields with the usual multiply-by-31 scheme, counting a null field as
         * 0 and currentUsing as 1 or 0, over the same fields that equals compares.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int trimHash = 0;
            int hashCode = (name != null ? name.hashCode() : 0) * 31;
            File file = this.file;
            hashCode = (hashCode + (file != null ? file.hashCode() : 0)) * 31;
            RingtoneType ringType = this.type;
            hashCode = (hashCode + (ringType != null ? ringType.hashCode() : 0)) * 31;
            TrimInfo trimInfo = this.trim;
            if (trimInfo != null) {
                trimHash = trimInfo.hashCode();
            }
            hashCode = (hashCode + trimHash) * 31;
            return hashCode + (this.currentUsing ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LocalAudioRingtoneDetail) {
                    LocalAudioRingtoneDetail localAudioRingtoneDetail = (LocalAudioRingtoneDetail) obj;
                    // Compares all five fields with Objects.equals, so a null field equals only
                    // another null.
                    if (Objects.equals(this.name, localAudioRingtoneDetail.name) && Objects.equals(this.file, localAudioRingtoneDetail.file) && Objects.equals(this.type, localAudioRingtoneDetail.type) && Objects.equals(this.trim, localAudioRingtoneDetail.trim)) {
                        if (this.currentUsing == localAudioRingtoneDetail.currentUsing) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * One saved video as listed by getLocalVideoRingtones. id is the VideoRing id, and
     * currentUsing is true when the default contact's (id 0) video entity has that id.
     */
    public static final /* data */ class LocalVideoRingtoneDetail {
        private final boolean currentUsing;
        private final VideoRing detail;
        private final long id;

        public LocalVideoRingtoneDetail(long id, VideoRing videoRing, boolean currentUsing) {
            this.id = id;
            this.detail = videoRing;
            this.currentUsing = currentUsing;
        }

        public final long getId() {
            return this.id;
        }

        public final VideoRing getDetail() {
            return this.detail;
        }

        public final boolean isCurrentUsing() {
            return this.currentUsing;
        }

        @Override
        public String toString() {
            return "LocalVideoRingtoneDetail(id=" + this.id + ", detail=" + this.detail + ", currentUsing=" + this.currentUsing + ")";
        }

        @Override
        public int hashCode() {
            long id = this.id;
            // Folds the 64-bit id into an int by xoring its high and low halves, as Long.hashCode
            // does.
            int idHash = ((int) (id ^ (id >>> 32))) * 31;
            VideoRing videoRing = this.detail;
            int hashCode = (idHash + (videoRing != null ? videoRing.hashCode() : 0)) * 31;
            return hashCode + (this.currentUsing ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LocalVideoRingtoneDetail) {
                    LocalVideoRingtoneDetail localVideoRingtoneDetail = (LocalVideoRingtoneDetail) obj;
                    // Compares all three fields, so two entries with the same id still differ if
                    // their VideoRing objects are unequal.
                    if (this.id == localVideoRingtoneDetail.id && Objects.equals(this.detail, localVideoRingtoneDetail.detail)) {
                        if (this.currentUsing == localVideoRingtoneDetail.currentUsing) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * A current ringtone as getCurrentRingtones reports it. uri is Uri.EMPTY when the system has
     * none set, and always for the CallVideo entry, which has no system uri.
     */
    public static final /* data */ class RingtoneContent {
        private final String name;
        private final RingtoneType type;
        private final Uri uri;

        public RingtoneContent(String name, Uri uri, RingtoneType ringType) {
            this.name = name;
            this.uri = uri;
            this.type = ringType;
        }

        public final String getName() {
            return this.name;
        }

        public final Uri getUri() {
            return this.uri;
        }

        public final RingtoneType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RingtoneContent) {
                    RingtoneContent ringtoneContent = (RingtoneContent) obj;
                    if (Objects.equals(this.name, ringtoneContent.name) && Objects.equals(this.uri, ringtoneContent.uri) && Objects.equals(this.type, ringtoneContent.type)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String name = this.name;
            int hashCode = (name != null ? name.hashCode() : 0) * 31;
            Uri uri = this.uri;
            hashCode = (hashCode + (uri != null ? uri.hashCode() : 0)) * 31;
            RingtoneType ringType = this.type;
            return hashCode + (ringType != null ? ringType.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "RingtoneContent(name=" + this.name + ", uri=" + this.uri + ", type=" + this.type + ")";
        }
    }

    /**
     * The JSON record written for a cut audio file. start and end are the cut range's first and
     * last values, both included, or 0 and 0 without a cut; trimId is 0 until updateTrimStart
     * writes one.
     */
    public static final /* data */ class TrimInfo {
        private final long end;
        private final String name;
        private final long start;
        private final SongId songId;
        private final long trimId;

        public TrimInfo(String name, long trimId, SongId songId, long start, long end) {
            this.name = name;
            this.trimId = trimId;
            this.songId = songId;
            this.start = start;
            this.end = end;
        }

        public final String getName() {
            return this.name;
        }

        public final SongId getSongId() {
            return this.songId;
        }

        public final long getStart() {
            return this.start;
        }

        public final long getEnd() {
            return this.end;
        }

        @Override
        public String toString() {
            return "TrimInfo(name=" + this.name + ", trimId=" + this.trimId + ", songId=" + this.songId + ", start=" + this.start + ", end=" + this.end + ")";
        }

        @Override
        public int hashCode() {
            String name = this.name;
            int songIdHash = 0;
            // trimId takes part in hashing and equality, so two records that differ only in trimId
            // are unequal.
            int hashCode = (((name != null ? name.hashCode() : 0) * 31) + ((int) (this.trimId ^ (this.trimId >>> 32)))) * 31;
            SongId songId = this.songId;
            if (songId != null) {
                songIdHash = songId.hashCode();
            }
            hashCode = (hashCode + songIdHash) * 31;
            long start = this.start;
            hashCode = (hashCode + ((int) (start ^ (start >>> 32)))) * 31;
            long end = this.end;
            return hashCode + ((int) (end ^ (end >>> 32)));
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof TrimInfo) {
                    TrimInfo trimInfo = (TrimInfo) obj;
                    if (Objects.equals(this.name, trimInfo.name)) {
                        if (this.trimId == trimInfo.trimId && Objects.equals(this.songId, trimInfo.songId)) {
                            if (this.start == trimInfo.start) {
                                if (this.end == trimInfo.end) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }
    }

    public final EventDispatcher<RingEvent<File>> getFileRingEvents() {
        return this.fileRingEvents;
    }

    public final EventDispatcher<RingEvent<VideoRing>> getVideoRingEvents() {
        return this.videoRingEvents;
    }

    @Override
    public void onCreate(IModularContext context) {
        // The modular context must be the CallContext; any other context fails this cast with
        // ClassCastException.
        this.context = (CallContext) context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    /**
     * Fetches the default contact's (id 0) video entity first, then builds a fixed-order list of
     * four entries: CallAudio, Notification, SystemAlarm, then CallVideo. The video entry is built
     * by hand because getRingtoneContent throws for CallVideo.
     */
    public final Single<List<RingtoneContent>> getCurrentRingtones() {
        return getVideoRingtone(0L).flatMap(videoOptional -> Single.fromCallable(() -> {
            RingtoneContent[] contents = new RingtoneContent[4];
            contents[0] = getRingtoneContent(RingtoneType.CallAudio);
            contents[1] = getRingtoneContent(RingtoneType.Notification);
            contents[2] = getRingtoneContent(RingtoneType.SystemAlarm);
            RingtoneEntity value = videoOptional.getValue();
            String title;
            // If there is no video entity, or it has no title, the title is empty rather than
            // null.
            if (value == null || (title = value.getTitle()) == null) {
                title = "";
            }
            // Only the title of this entry comes from the video entity; its uri is always empty.
            contents[3] = new RingtoneContent(title, Uri.EMPTY, RingtoneType.CallVideo);
            return CollectionsKt.listOf(contents);
        }));
    }

    /**
     * Works only for CallAudio, Notification and SystemAlarm. getRingtoneContent throws for the
     * other types, and the Single then fails with that exception.
     */
    public final Single<List<LocalAudioRingtoneDetail>> getLocalAudioRingtones(RingtoneType type) {
        return Single.fromCallable(() -> {
            RingtoneContent current = getRingtoneContent(type);
            String currentPath;
            // While the system still uses its default uri, the current path is left empty so that
            // no saved file is marked in use.
            if (Objects.equals(current.getUri(), queryDefaultRingtoneUri(type))) {
                currentPath = "";
            } else {
                currentPath = FilePathResolver.INSTANCE.resolvePath(current.getUri(), context.getContentResolver());
            }
            // listFiles returns null when the directory is missing or cannot be read; that case is
            // treated as an empty list.
            File[] files = getRingtoneSaveDir(type).file().listFiles(AudioFileFilter.INSTANCE);
            if (files == null) {
                files = new File[0];
            }
            List<LocalAudioRingtoneDetail> details = new ArrayList<>(files.length);
            for (File file : files) {
                TrimInfo trimInfo = null;
                try {
                    // A missing record leaves trim null. A record that fails to read or parse is
                    // logged and also leaves trim null, so one bad record never drops its file
                    // from the list.
                    File recordFile = recordFileFor(file);
                    if (recordFile.isFile()) {
                        trimInfo = GsonHelper.gson().fromJson(FilesKt.readText(recordFile, Charsets.UTF_8), TrimInfo.class);
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.e("RingContactManager", e, "failed to parse info file ");
                    trimInfo = null;
                }
                String name;
                // Without a record name, the file's base name is used, e.g.
                // .../CallAudio/song_1000_5000.mp3 gives song_1000_5000.
                if (trimInfo == null || (name = trimInfo.getName()) == null) {
                    name = FilenameUtils.getBaseName(file.getAbsolutePath());
                }
                // A file counts as in use when its path equals the resolved current path, or, on
                // Android 10 and later, when it shares its name with the media store copy.
                boolean currentUsing = Objects.equals(file.getAbsolutePath(), currentPath) || isStoreCopy(file, currentPath);
                details.add(new LocalAudioRingtoneDetail(name, file, type, trimInfo, currentUsing));
            }
            return details;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Files with no record file are skipped, and so are files whose record fails to parse. When
     * two records carry the same VideoRing id, only the first file listFiles returns is kept, and
     * listFiles gives no particular order.
     */
    public final Single<List<LocalVideoRingtoneDetail>> getLocalVideoRingtones() {
        return getVideoRingtone(0L).flatMap(videoOptional -> Single.fromCallable(() -> {
            // Holds ids already listed, so later files carrying the same VideoRing id can be
            // dropped.
            HashSet<Long> ids = new HashSet<>();
            File[] files = getRingtoneSaveDir(RingtoneType.CallVideo).file().listFiles(VideoFileFilter.INSTANCE);
            if (files == null) {
                files = new File[0];
            }
            List<LocalVideoRingtoneDetail> details = new ArrayList<>();
            for (File file : files) {
                File recordFile = recordFileFor(file);
                LocalVideoRingtoneDetail detail = null;
                if (recordFile.exists()) {
                    VideoRing videoRing;
                    try {
                        videoRing = GsonHelper.gson().fromJson(FilesKt.readText(recordFile, Charsets.UTF_8), VideoRing.class);
                    } catch (Exception e) {
                        AppLogger.INSTANCE.e("RingContactManager", e, "failed to parse info file");
                        continue;
                    }
                    // Skip a video that was already listed
                    if (!ids.contains(videoRing.getId())) {
                        ids.add(videoRing.getId());
                        long id = videoRing.getId();
                        RingtoneEntity value = videoOptional.getValue();
                        // Marked in use only when the default contact's video entity has this
                        // VideoRing's id.
                        boolean currentUsing = value != null && value.getId() == videoRing.getId();
                        detail = new LocalVideoRingtoneDetail(id, videoRing, currentUsing);
                    }
                }
                if (detail != null) {
                    details.add(detail);
                }
            }
            return details;
        }).subscribeOn(Schedulers.io()));
    }

    /**
     * Runs on io and only then dispatches onClear. Real contacts get custom_ringtone set to null.
     * A 0 in the list resets the phone ringtone (TYPE_RINGTONE) to RingtoneManager's default uri.
     * RingContactManager is cleared for the full list, 0 included.
     */
    public final Completable clearAudioRingtones(List<Long> contactIdList) {
        // With an empty list nothing is written to the providers, yet RingContactManager is still
        // called and listeners still get onClear.
        return Completable.fromAction(() -> {
            List<Long> contactIds = new ArrayList<>();
            for (Long id : contactIdList) {
                if (id.longValue() != 0L) {
                    contactIds.add(id);
                }
            }
            for (Long id : contactIds) {
                long contactId = id.longValue();
                // Each real contact's row is updated by its id under Contacts.CONTENT_URI, through
                // the root context's resolver.
                ContentResolver contentResolver = context.getRootContext().getContentResolver();
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                ContentValues contentValues = new ContentValues();
                contentValues.putNull("custom_ringtone");
                contentResolver.update(contactUri, contentValues, null, null);
            }
            if (contactIdList.contains(0L)) {
                RingtoneManager.setActualDefaultRingtoneUri(context.getRootContext(), RingtoneManager.TYPE_RINGTONE, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            }
            AppContext.Companion.getContext().getManager(RingContactManager.class).clearRingtone(contactIdList);
        }).doOnComplete(() -> getFileRingEvents().forEachListener(event -> {
            event.onClear(contactIdList);
            return Unit.INSTANCE;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Runs synchronously on the caller's thread and tells no listeners. It writes an empty string
     * to custom_ringtone and never touches the system ringtone, while RingContactManager still
     * receives the full list, 0 included.
     */
    public final void clearContactRingtones(List<Long> contactIdList) {
        List<Long> contactIds = new ArrayList<>();
        for (Long id : contactIdList) {
            if (id.longValue() != 0) {
                contactIds.add(id);
            }
        }
        for (Long id : contactIds) {
            long contactId = id.longValue();
            ContentResolver contentResolver = context.getRootContext().getContentResolver();
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            ContentValues contentValues = new ContentValues();
            contentValues.put("custom_ringtone", "");
            contentResolver.update(contactUri, contentValues, null, null);
        }
        AppContext.Companion.getContext().getManager(RingContactManager.class).clearRingtone(contactIdList);
    }

    /**
     * Runs setAudioRingtone with the song's name, then writes a TrimInfo record for the saved
     * file. The record write is downstream of setAudioRingtone's own doOnSuccess, so
     * fileRingEvents listeners are told before the record exists. If the write fails, the returned
     * Single fails.
     */
    public final Single<File> setAudioRingtone2(SongHandle songInfo, File file, List<Long> contactIdList, RingtoneType type, LongRange cutRange) {
        String name = songInfo.name();
        return setAudioRingtone(file, contactIdList, type, name, cutRange).doOnSuccess(savedFile -> {
            File recordFile = recordFileFor(savedFile);
            Gson gson = GsonHelper.gson();
            String songName = songInfo.name();
            SongId songId = new SongId(songInfo);
            long start = cutRange != null ? cutRange.getStart().longValue() : 0L;
            // getLast is the range's inclusive end, so 1000..5000 stores start 1000 and end 5000,
            // not 5001; no range stores 0 and 0.
            long last = cutRange != null ? cutRange.getLast() : 0L;
            String json = gson.toJson(new TrimInfo(songName, 0L, songId, start, last));
            FilesKt.writeText(recordFile, json, Charsets.UTF_8);
        });
    }

    /**
     * Returns null when the file has no record, or when the record fails to read or parse.
     */
    public final TrimInfo readTrimInfo(File file) {
        file = recordFileFor(file);
        if (!file.isFile()) {
            return null;
        }
        try {
            return GsonHelper.gson().fromJson(FilesKt.readText(file, Charsets.UTF_8), TrimInfo.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Replaces only trimId in the file's record and keeps name, songId, start and end. A missing
     * record makes readText throw FileNotFoundException.
     */
    public final void updateTrimStart(File file, long trimId) throws FileNotFoundException {
        file = recordFileFor(file);
        TrimInfo trimInfo = GsonHelper.gson().fromJson(FilesKt.readText(file, Charsets.UTF_8), TrimInfo.class);
        String json = GsonHelper.gson().toJson(new TrimInfo(trimInfo.getName(), trimId, trimInfo.getSongId(), trimInfo.getStart(), trimInfo.getEnd()));
        FilesKt.writeText(file, json, Charsets.UTF_8);
    }

    /**
     * Three steps run in order on io: pick or cut the audio file, apply it to contacts and/or the
     * system, then tell fileRingEvents listeners. Nonzero ids are used only for ContactAudio; for
     * other types they only reach the listeners. A 0 in the list applies the file as this type's
     * system ringtone, and for CallVideo, ContactAudio or ContactVideo that makes applyRingtone
     * throw and the Single fail.
     */
    public final Single<File> setAudioRingtone(File file, List<Long> contactIdList, RingtoneType type, String name, LongRange cutRange) {
        return Single.fromCallable(() -> {
            File saveFile;
            if (cutRange == null) {
                // Without a range, the source file is used where it is and is not copied into the
                // type's directory.
                saveFile = file;
            } else {
                long start = cutRange.getStart();
                long last = cutRange.getLast();
                // Cut output goes into the type's directory as <base>_<start>_<last>.mp3, e.g.
                // song.mp3 with range 1000..5000 gives song_1000_5000.mp3, so repeating the same
                // cut targets the same path.
                saveFile = getRingtoneFile(FilenameUtils.getBaseName(file.getAbsolutePath()) + "_" + start + "_" + last + ".mp3", type);
                // The type's directory may not exist yet, and the cut writes into it.
                saveFile.getParentFile().mkdirs();
                new Mp3File(file.getAbsolutePath()).cut(start, last, saveFile.getAbsolutePath());
            }
            return saveFile;
        }).flatMap(saveFile -> {
            if (type == RingtoneType.ContactAudio) {
                String absolutePath = saveFile.getAbsolutePath();
                List<Long> contactIds = new ArrayList<>();
                for (Long id : contactIdList) {
                    if (id.longValue() != 0) {
                        contactIds.add(id);
                    }
                }
                // Contacts are updated before any system default change, so an exception here
                // stops the default from being applied.
                setContactsRingtone(absolutePath, name, contactIds);
            }
            Single<File> next;
            // Id 0 stands for the default ringtone
            if (contactIdList.contains(0L)) {
                String absolutePath = saveFile.getAbsolutePath();
                // applyRingtone has finished its work by the time it returns, so toSingleDefault
                // only passes saveFile on.
                next = applyRingtone(absolutePath, name, type).toSingleDefault(saveFile);
            } else {
                next = Single.just(saveFile);
            }
            return next;
        }).doOnSuccess(savedFile -> getFileRingEvents().forEachListener(event -> {
            event.onSet(savedFile, contactIdList);
            return Unit.INSTANCE;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Stores a RingtoneEntity for the video in the DAO and assigns it to the listed contacts
     * through RingContactManager. It then changes system or contact state depending on whether any
     * real contact was listed, and finally tells videoRingEvents listeners.
     */
    public final Single<File> setVideoRingtone(VideoRing videoRing, File localFile, List<Long> contactIdList) {
        return Single.fromCallable(() -> {
            long id = videoRing.getId();
            long trimId = videoRing.getMedia().getTrimId();
            String name = videoRing.getName();
            String absolutePath = localFile.getAbsolutePath();
            // The entity keeps the local file's absolute path, the trim id from the video's media,
            // and its picture url.
            RingtoneEntity ringtoneEntity = new RingtoneEntity(id, trimId, name, absolutePath, videoRing.getPicUrl());
            context.getCustomRingDatabase().getRingtoneDao().insert(ringtoneEntity);
            AppContext.Companion.getContext().getManager(RingContactManager.class).setVideo(contactIdList, new RingDetail.VideoRingId(ringtoneEntity.getId(), RingDetail.SourceKind.Call), ringtoneEntity.getTitle());
            return localFile;
        }).doOnSuccess(savedFile -> {
            // Count the real contacts; id 0 stands for the default ringtone
            int contactCount = 0;
            for (Long id : contactIdList) {
                if (id.longValue() != 0L) {
                    contactCount++;
                }
            }
            // With no real contact (only 0, or an empty list), a VideoRing record is written for
            // the local file, which getLocalVideoRingtones needs in order to list it, and the
            // system phone ringtone uri is set to null. With any real contact, their audio
            // ringtones are cleared instead and no record is written.
            if (contactCount == 0) {
                File recordFile = recordFileFor(localFile);
                String json = GsonHelper.gson().toJson(videoRing);
                FilesKt.writeText(recordFile, json, Charsets.UTF_8);
                RingtoneManager.setActualDefaultRingtoneUri(context.getRootContext(), RingtoneManager.TYPE_RINGTONE, null);
            } else {
                clearContactRingtones(contactIdList);
            }
            getVideoRingEvents().forEachListener(event -> {
                event.onSet(videoRing, contactIdList);
                return Unit.INSTANCE;
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only RingContactManager changes here; system and contact provider settings stay as they are.
     * Listeners get onClear after completion.
     */
    public final Completable clearVideoRingtones(List<Long> contactIdList) {
        return Completable.fromAction(() -> {
            AppContext.Companion.getContext().getManager(RingContactManager.class).clearVideo(contactIdList);
        }).doOnComplete(() -> getVideoRingEvents().forEachListener(event -> {
            event.onClear(contactIdList);
            return Unit.INSTANCE;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Looks the contact up in RingContactManager, then maps a present contact to the DAO entity
     * with that contact's video id. Id 0 is the default contact used by getCurrentRingtones and
     * getLocalVideoRingtones.
     */
    public final Single<Optional<RingtoneEntity>> getVideoRingtone(long contactId) {
        return AppContext.Companion.getContext().getManager(RingContactManager.class).observeContact(contactId)
                .map(contactOptional -> OptionalKt.map(contactOptional, contact -> context.getCustomRingDatabase().getRingtoneDao().findById(contact.getVideoId())))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Resolves the name inside the type's save directory; setAudioRingtone creates the parent
     * directory itself before cutting into it.
     */
    public final File getRingtoneFile(String fileName, RingtoneType ringType) {
        return getRingtoneSaveDir(ringType).resolveFile(fileName);
    }

    /**
     * True while the system setting for this type still equals RingtoneManager's default uri;
     * throws for the video and contact types.
     */
    public final boolean isDefaultRingtone(RingtoneType ringType) {
        return Objects.equals(getActualDefaultRingtone(ringType), queryDefaultRingtoneUri(ringType));
    }

    /**
     * Maps the type to RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM. The same
     * mapping is repeated in applyRingtone, resetDefaultRingtone and getActualDefaultRingtone, so
     * all four must change together.
     */
    private final Uri queryDefaultRingtoneUri(RingtoneType ringType) {
        switch (ringType) {
            case CallAudio:
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            case CallVideo:
            case ContactAudio:
            case ContactVideo:
                // Video and contact types have no system default, so asking for one is an error.
                throw new IllegalArgumentException("不支持的类型:" + ringType);
            case Notification:
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            case SystemAlarm:
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            default:
                break;
        }
        // Reached only if an enum value outside these cases shows up.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Registers the file in MediaStore before checking the type, so even an unsupported type
     * leaves a media row behind before the exception. The work happens when this method is called,
     * not on subscription; the returned Completable is already complete.
     */
    private final Completable applyRingtone(String path, String title, RingtoneType ringType) {
        int systemType;
        ContentResolver contentResolver = context.getRootContext().getContentResolver();
        Uri insertMediaUri = insertMediaUri(contentResolver, path, title);
        switch (ringType) {
            case CallAudio:
                systemType = RingtoneManager.TYPE_RINGTONE;
                break;
            case Notification:
                systemType = RingtoneManager.TYPE_NOTIFICATION;
                break;
            case SystemAlarm:
                systemType = RingtoneManager.TYPE_ALARM;
                break;
            case CallVideo:
            case ContactAudio:
            case ContactVideo:
                throw new IllegalArgumentException("不支持的类型" + ringType);
            default:
                throw new NoWhenBranchMatchedException();
        }
        RingtoneManager.setActualDefaultRingtoneUri(context.getRootContext(), systemType, insertMediaUri);
        // Setting a new default call audio ringtone also clears the default contact's (id 0) video
        // in RingContactManager.
        if (ringType == RingtoneType.CallAudio) {
            ArrayList<Long> list = new ArrayList<>();
            list.add(Long.valueOf(0L));
            AppContext.Companion.getContext().getManager(RingContactManager.class).clearVideo(list);
        }
        return Completable.complete();
    }

    /**
     * Puts the system setting for the type back to RingtoneManager's default uri. Video and
     * contact types fail the Completable with IllegalArgumentException.
     */
    public final Completable clearRingtone(RingtoneType ringType) {
        return Completable.fromAction(() -> {
            int systemType;
            switch (ringType) {
                case CallAudio:
                    systemType = RingtoneManager.TYPE_RINGTONE;
                    break;
                case Notification:
                    systemType = RingtoneManager.TYPE_NOTIFICATION;
                    break;
                case SystemAlarm:
                    systemType = RingtoneManager.TYPE_ALARM;
                    break;
                case CallVideo:
                case ContactAudio:
                case ContactVideo:
                    throw new IllegalArgumentException("不支持的类型" + String.valueOf(ringType));
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // queryDefaultRingtoneUri is reached only for the three system types, since the switch
            // above has already thrown for the rest.
            RingtoneManager.setActualDefaultRingtoneUri(context.getRootContext(), systemType, queryDefaultRingtoneUri(ringType));
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A null system uri yields a fixed placeholder name with Uri.EMPTY; a null title from
     * getRingtoneTitle yields a different fixed name with the real uri.
     */
    private final RingtoneContent getRingtoneContent(RingtoneType ringType) {
        Uri actualDefaultRingtone = getActualDefaultRingtone(ringType);
        if (actualDefaultRingtone != null) {
            String title = getRingtoneTitle(actualDefaultRingtone);
            return new RingtoneContent(title != null ? title : "未知铃声", actualDefaultRingtone, ringType);
        }
        return new RingtoneContent("未设置", Uri.EMPTY, ringType);
    }

    /**
     * Each type gets a child of the storage root named after the constant, e.g. CallAudio saves
     * under <root>/CallAudio.
     */
    private final StorageDir getRingtoneSaveDir(RingtoneType ringType) {
        return context.getStorage().getRootDir().child(ringType.name());
    }

    /**
     * Returns whatever the system setting holds, which may be null when none is set;
     * getRingtoneContent handles that case.
     */
    private final Uri getActualDefaultRingtone(RingtoneType ringType) {
        switch (ringType) {
            case CallAudio:
                return RingtoneManager.getActualDefaultRingtoneUri(context.getRootContext(), RingtoneManager.TYPE_RINGTONE);
            case CallVideo:
            case ContactAudio:
            case ContactVideo:
                throw new IllegalArgumentException("type");
            case Notification:
                return RingtoneManager.getActualDefaultRingtoneUri(context.getRootContext(), RingtoneManager.TYPE_NOTIFICATION);
            case SystemAlarm:
                return RingtoneManager.getActualDefaultRingtoneUri(context.getRootContext(), RingtoneManager.TYPE_ALARM);
            default:
                break;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Any exception while loading or titling the ringtone, including one from a null Ringtone,
     * yields a fixed fallback title instead of failing.
     */
    private final String getRingtoneTitle(Uri uri) {
        try {
            return RingtoneManager.getRingtone(CallContext.Companion.getInstance(), uri).getTitle(CallContext.Companion.getInstance());
        } catch (Exception ignored) {
            return "系统默认";
        }
    }

    /**
     * The record path is <root>/record/<toMD5 of the absolute path>, so a record follows the path,
     * not the content: moving or renaming a file loses its record. This creates the record
     * directory but not the file.
     */
    private final File recordFileFor(File file) {
        StorageDir child = context.getStorage().getRootDir().child("record");
        String md5 = DigestKt.toMD5(file.getAbsolutePath());
        file = child.resolveFile(md5);
        file.getParentFile().mkdirs();
        return file;
    }

    private final void setContactsRingtone(String path, String title, List<Long> list) {
        // An empty list does nothing, not even a MediaStore entry.
        if (!list.isEmpty()) {
            ContentResolver contentResolver = context.getContentResolver();
            // Contacts that get an audio ringtone lose any video ringtone first.
            AppContext.Companion.getContext().getManager(RingContactManager.class).clearVideo(list);
            // One MediaStore entry serves every listed contact.
            Uri insertMediaUri = insertMediaUri(contentResolver, path, title);
            for (Long id : list) {
                long contactId = id.longValue();
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                ContentValues contentValues = new ContentValues();
                // custom_ringtone holds the MediaStore uri as a string, not the file path.
                contentValues.put("custom_ringtone", insertMediaUri.toString());
                contentResolver.update(contactUri, contentValues, null, null);
            }
            RingContactManager ringContactManager = AppContext.Companion.getContext().getManager(RingContactManager.class);
            String uri = insertMediaUri.toString();
            // RingContactManager gets the same list and media uri string that the provider rows
            // got.
            ringContactManager.setRingtone(list, 0L, uri, title);
        }
    }

    // Returns the media store uri of the file, inserting a new entry when none exists
    private final Uri insertMediaUri(ContentResolver resolver, String path, String title) {
        // Picks the MediaStore audio table that matches the path's storage volume.
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
        // Looks for an existing row whose _data equals the path.
        Cursor cursor = resolver.query(contentUri, new String[]{"_id", "_data"}, "_data=?", new String[]{path}, null);
        Uri uri = null;
        Long existedId;
        if (cursor != null) {
            try (Cursor openCursor = cursor) {
                if (openCursor.moveToFirst()) {
                    // Only the first matching row counts, and the try block closes the cursor
                    // either way.
                    existedId = openCursor.getLong(openCursor.getColumnIndex("_id"));
                } else {
                    existedId = null;
                }
            }
        } else {
            existedId = null;
        }
        if (existedId != null) {
            uri = ContentUris.withAppendedId(contentUri, existedId.longValue());
        }
        AppLogger.INSTANCE.i("RingContactManager",
                "upsert media info uri is " + contentUri + ", exsitedId is " + existedId + ", exsited uri is " + uri);
        // New rows are flagged as ringtone, notification, alarm and music, so the same entry works
        // for every system type.
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put("_data", path);
            values.put("title", title);
            values.put("mime_type", "audio/mp3");
            values.put("is_ringtone", Boolean.valueOf(true));
            values.put("is_notification", Boolean.valueOf(true));
            values.put("is_alarm", Boolean.valueOf(true));
            values.put("is_music", Boolean.valueOf(true));
            uri = insertMedia(resolver, contentUri, values);
        }
        // Reached when insertMedia returns null; the RuntimeException fails whichever Rx chain
        // called in.
        if (uri == null) {
            throw new RuntimeException("铃声入库失败");
        }
        return uri;
    }

    /** On Android 10 and later the media store holds a copy of the file set, under its name (insertMedia). */
    private static boolean isStoreCopy(File file, String storePath) {
        // Example: on Android 10 a saved <root>/CallAudio/a_0_9.mp3 matches a store path
        // .../Ringtones/a_0_9.mp3; a null path never matches.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && storePath != null
                && file.getName().equals(new File(storePath).getName());
    }

    /**
     * Android 10 and later (scoped storage) refuse a row's _data: there the file is added to the
     * shared Ringtones folder by its name (or found there by it) and its bytes are copied in.
     */
    private static Uri insertMedia(ContentResolver resolver, Uri contentUri, ContentValues values) {
        // Before Android 10 the row keeps _data pointing at the file itself, and nothing is
        // copied.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            return resolver.insert(contentUri, values);
        }
        // The source path is read before _data is removed from values below.
        File file = new File(values.getAsString("_data"));
        Uri uri = null;
        // A file added before under the same name is that entry again (its bytes copied anew).
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_display_name=?", new String[]{file.getName()}, null)) {
            // Rows are matched by display name only, so two different files with the same name
            // share one entry.
            if (cursor != null && cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        }
        if (uri == null) {
            // A new row is placed in the shared Ringtones folder under the file's name, instead of
            // pointing at the file's path.
            values.remove("_data");
            values.put("_display_name", file.getName());
            values.put("relative_path", android.os.Environment.DIRECTORY_RINGTONES);
            uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        // A null insert skips the copy and returns null, which insertMediaUri turns into an
        // exception; a failed copy is rethrown as RuntimeException.
        if (uri != null) {
            try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
                java.nio.file.Files.copy(file.toPath(), out);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        return uri;
    }
}
