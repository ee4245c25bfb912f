package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bribetro.core.LyricLine;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.qqmusic.business.mp3.Mp3File;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the trim screen: the source audio, the chosen range (ms) and saving the cut into
 * the user's works. Written from its callers (RingtoneTrimActivity, the trim views).
 */
public final class RingtoneTrimViewModel extends ViewModel {
    // The trim view's own floor (AudioTrimView: minDuration = 10 * 1000L).
    public static final long MIN_DURATION = 10 * 1000L;
    private static final long PEEK_AHEAD = 3000L;

    /**
     * What the trim views are prepared from.
     */
    public static final class TrimResult {
        private final File file;
        private final long duration;
        private final long startPosition;
        private final long endPosition;
        private final Map<LyricType, LyricLine> lyric;

        public TrimResult(File file, long duration, long startPosition, long endPosition, Map<LyricType, LyricLine> lyric) {
            this.file = file;
            this.duration = duration;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
            this.lyric = lyric;
        }

        public File getFile() { return file; }
        public long getDuration() { return duration; }
        public long getMinDuration() { return MIN_DURATION; }
        public long getStartPosition() { return startPosition; }
        public long getEndPosition() { return endPosition; }
        public Map<LyricType, LyricLine> getLyric() { return lyric; }
        public Map<LyricType, LyricLine> getLyrics() { return lyric; }
        public boolean getSmartTrim() { return false; }
    }

    private final SongId songId;
    private final File inputFile;
    private final long existsId;
    private final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private final MutableLiveData<Long> currentPosition = new MutableLiveData<>(0L);
    private final MutableLiveData<String> customName = new MutableLiveData<>();
    private final MutableLiveData<String> defaultCustomName = new MutableLiveData<>();
    private long startPosition;
    private long endPosition;

    public RingtoneTrimViewModel(SongId songId, File inputFile, long existsId) {
        this.songId = songId;
        this.inputFile = inputFile;
        this.existsId = existsId;
        if (inputFile != null) {
            String name = inputFile.getName();
            customName.setValue(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        }
    }

    public MutableLiveData<Boolean> getPlaying() { return playing; }
    public MutableLiveData<Long> getCurrentPosition2() { return currentPosition; }
    public MutableLiveData<String> getCustomName() { return customName; }
    public MutableLiveData<String> getDefaultCustomName() { return defaultCustomName; }
    public long getStartPosition() { return startPosition; }
    public long getEndPosition() { return endPosition; }
    public long getPeekAhead() { return PEEK_AHEAD; }

    /**
     * Reads the source's duration; the whole track is the first range.
     */
    public Single<TrimResult> prepare() {
        return Single.fromCallable(() -> {
            if (inputFile == null || !inputFile.isFile()) {
                throw new IllegalStateException("no audio file for " + songId);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long duration;
            try {
                retriever.setDataSource(inputFile.getAbsolutePath());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = value == null ? 0L : Long.parseLong(value);
            } finally {
                retriever.release();
            }
            startPosition = 0L;
            endPosition = duration;
            return new TrimResult(inputFile, duration, startPosition, endPosition, Collections.<LyricType, LyricLine>emptyMap());
        }).subscribeOn(Schedulers.io());
    }

    public void onRangeChanging(long start, long end) {
        currentPosition.postValue(start);
    }

    public void onRangeChanged(long start, long end) {
        startPosition = start;
        endPosition = end;
    }

    /**
     * Cuts the range out of the source into the user's works under the given name.
     */
    public Single<File> saveRingtone(String name) {
        final long start = startPosition;
        final long end = endPosition;
        return Single.fromCallable(() -> {
            if (end - start < MIN_DURATION) {
                throw new IllegalArgumentException("range too short: " + (end - start));
            }
            File saveFile = AppContext.Companion.get().getStorageConfig().getWorkshopStorage().resolveFile(name + ".mp3");
            saveFile.getParentFile().mkdirs();
            new Mp3File(inputFile.getAbsolutePath()).cut(start, end, saveFile.getAbsolutePath());
            customName.postValue(name);
            return saveFile;
        }).subscribeOn(Schedulers.io());
    }
}
