package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bribetro.core.LyricLine;
import com.tencent.blackkey.backend.frameworks.lyric.LyricRepo;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.qqmusic.mediaplayer.codec.NativeDecoder;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.qqmusiccall.backend.download.DownloadSongInfo;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SaveThenSetRingtone;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionSheet;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.TimeFormatter;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.ranges.LongRange;

/**
 * View model of the trim screen: the source audio, the chosen range (ms), its preview playback and
 * saving the cut into the user's works or setting it as a ringtone. Written from its callers
 * (RingtoneTrimActivity, its binding, the trim views). playing is the lyric-mode flag (the binding
 * shows the lyric view when it is true), playPositionDiscontinuity whether the preview plays.
 */
public final class RingtoneTrimViewModel extends BkViewModel {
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
        public boolean getSmartified() { return getSmartTrim(); }
    }

    private final SongId songId;
    private File inputFile;
    private final long existsId;
    private final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private final MutableLiveData<Long> currentPosition = new MutableLiveData<>(0L);
    private final MutableLiveData<String> customName = new MutableLiveData<>();
    private final MutableLiveData<String> defaultCustomName = new MutableLiveData<>();
    private final MutableLiveData<String> name = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<Boolean> warning = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> playPositionDiscontinuity = new MutableLiveData<>(false);
    private final MutableLiveData<Long> playbackPosition = new MutableLiveData<>();
    private final MutableLiveData<Boolean> usingSmartTrim = new MutableLiveData<>(false);
    private final MutableLiveData<LongRange> smartTrim = new MutableLiveData<>();
    private long startPosition;
    private long endPosition;
    private long lyricStart;
    private long lyricEnd;
    private long lyricDuration;
    private MediaPlayer player;
    private Disposable ticker;
    private boolean resumeOnStart;

    public RingtoneTrimViewModel(SongId songId, File inputFile, long existsId) {
        super((Application) AppContext.Companion.get().getApplicationContext());
        this.songId = songId;
        this.inputFile = inputFile;
        this.existsId = existsId;
        if (inputFile != null) {
            String name = inputFile.getName();
            customName.setValue(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
            this.name.setValue(customName.getValue());
        }
    }

    public MutableLiveData<String> getName() { return name; }
    public MutableLiveData<String> getTitle() { return title; }
    public MutableLiveData<Boolean> getWarning() { return warning; }
    public MutableLiveData<Boolean> getPlayPositionDiscontinuity() { return playPositionDiscontinuity; }
    public MutableLiveData<Long> getPlaybackPosition() { return playbackPosition; }
    public MutableLiveData<Boolean> getUsingSmartTrim() { return usingSmartTrim; }
    public MutableLiveData<LongRange> getSmartTrim() { return smartTrim; }

    // Lyric mode: the lines the lyric view chose (on its layout after prepare, which completes after it) are the range cut.
    public void setLyricRange(long start, long end) {
        lyricStart = start;
        lyricEnd = end;
        onRangeChanged(lyricStart, lyricEnd);
    }

    public void setLyricDuration(long duration) {
        lyricDuration = duration;
    }

    /** The smart range (when the source has one) is applied to the trim views when switched on. */
    public void toggleSmartTrim() {
        boolean on = !Boolean.TRUE.equals(usingSmartTrim.getValue());
        usingSmartTrim.setValue(on);
        if (on && smartTrim.getValue() != null) {
            smartTrim.setValue(smartTrim.getValue());
        }
    }

    public void togglePlayPause() {
        if (Boolean.TRUE.equals(playPositionDiscontinuity.getValue())) {
            pause();
        } else {
            playFromTrimStart();
        }
    }

    public void playFromTrimStart() {
        playWithPreviewPosition(startPosition);
    }

    /** Plays the source from position (not before the range's start) up to the range's end. */
    public void playWithPreviewPosition(long position) {
        if (player == null) {
            if (inputFile == null) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setDataSource(inputFile.getAbsolutePath());
                player.prepare();
            } catch (Exception e) {
                stop();
                ErrorDialog.instance.show("播放失败", e, "", true);
                return;
            }
        }
        long from = Math.max(position, startPosition);
        player.seekTo((int) from);
        player.start();
        playbackPosition.setValue(from);
        playPositionDiscontinuity.setValue(true);
        if (ticker != null) {
            ticker.dispose();
        }
        ticker = autoDisposeRx(Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> onTick()));
    }

    private void onTick() {
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        if (position >= endPosition || !player.isPlaying()) {
            pause();
            currentPosition.setValue(startPosition);
        } else {
            currentPosition.setValue(position);
        }
    }

    public void pause() {
        resumeOnStart = Boolean.TRUE.equals(playPositionDiscontinuity.getValue());
        if (ticker != null) {
            ticker.dispose();
        }
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        playPositionDiscontinuity.setValue(false);
    }

    /** Picks up a preview that the screen's stop paused. */
    public void resume() {
        if (resumeOnStart) {
            Long position = currentPosition.getValue();
            playWithPreviewPosition(position != null ? position : startPosition);
        }
    }

    public void stop() {
        pause();
        resumeOnStart = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onCleared() {
        stop();
        super.onCleared();
    }

    public MutableLiveData<Boolean> getPlaying() { return playing; }
    public MutableLiveData<Long> getCurrentPosition2() { return currentPosition; }
    public MutableLiveData<String> getCustomName() { return customName; }
    public MutableLiveData<String> getDefaultCustomName() { return defaultCustomName; }
    public long getStartPosition() { return startPosition; }
    public long getEndPosition() { return endPosition; }
    public long getPeekAhead() { return PEEK_AHEAD; }

    /**
     * Reads the source's duration; the whole track is the first range. An online song (no file
     * given) is downloaded first, with its lyrics (none when they can't be had) for the lyric mode.
     */
    public Single<TrimResult> prepare() {
        Map<LyricType, LyricLine> noLyric = Collections.emptyMap();
        Single<Pair<File, Map<LyricType, LyricLine>>> source = inputFile != null || songId == null
                ? Single.just(new Pair<>(inputFile != null ? inputFile : new File(""), noLyric))
                : getContext().getManager(SongInfoRepository.class).getSongInfo(songId, true)
                .doOnSuccess(song -> name.postValue(song.name()))
                .flatMap(song -> Single.zip(getContext().getUseCaseHandler().execute(new DownloadSongInfo(), new DownloadSongInfo.Request(song,
                                getContext().getStorageConfig().getTmpDir().resolveFile("trim_" + song.getKey()), null, 4, null)),
                        getContext().getManager(LyricRepo.class).getLyric(song).onErrorReturnItem(noLyric),
                        (download, lyric) -> new Pair<>(download.getFile(), lyric)));
        return source.map(pair -> {
            inputFile = pair.getFirst();
            if (!inputFile.isFile()) {
                throw new IllegalStateException("no audio file for " + songId);
            }
            long duration = decodedDuration(inputFile);
            if (duration <= 0) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(inputFile.getAbsolutePath());
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = value == null ? 0L : Long.parseLong(value);
                } finally {
                    retriever.release();
                }
            }
            startPosition = 0L;
            endPosition = duration;
            updateTitle();
            return new TrimResult(inputFile, duration, startPosition, endPosition, pair.getSecond());
        }).subscribeOn(Schedulers.io());
    }

    // The length as the player's decoder (the one the waveform is drawn with) reads it; 0 for a file it can't open.
    private static long decodedDuration(File file) {
        NativeDecoder decoder = new NativeDecoder();
        try {
            return decoder.init(file.getAbsolutePath(), true) == 0 ? decoder.getAudioInformation().getDuration() : 0L;
        } finally {
            decoder.release();
        }
    }

    public void onRangeChanging(long start, long end) {
        currentPosition.postValue(start);
    }

    public void onRangeChanged(long start, long end) {
        startPosition = start;
        endPosition = end;
        updateTitle();
    }

    // The chosen length, red (warning) when it is under the shortest a ringtone may be.
    private void updateTitle() {
        long length = endPosition - startPosition;
        title.postValue(TimeFormatter.formatDuration(length));
        warning.postValue(length < MIN_DURATION);
    }

    private LongRange checkedRange() {
        if (endPosition - startPosition < MIN_DURATION) {
            throw new IllegalArgumentException("range too short: " + (endPosition - startPosition));
        }
        return new LongRange(startPosition, endPosition);
    }

    /**
     * Cuts the range out of the source into the user's works under the given name. It runs at once
     * (the screen does not wait on it); the Single gives its result.
     */
    public Single<File> saveRingtone(String name) {
        Single<File> save = Single.fromCallable(this::checkedRange)
                .flatMap(range -> getContext().getManager(UserWorkshopManager.class).saveLocalAudio(existsId, name, inputFile, range))
                .map(UserWorkshopManager.SaveResult::getFile)
                .doOnSuccess(file -> defaultCustomName.postValue(name))
                .cache();
        autoDisposeRx(save.observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> customName.setValue(name), e -> ErrorDialog.instance.show("保存失败", e, "", true)));
        return save;
    }

    /** Asks which ringtone to set, then saves the cut under the given name and sets it. */
    public void setAsRingtone(View view, String name) {
        autoDisposeRx(RingtoneActionSheet.showSetRingtoneActionSheet(view.getContext())
                .observeOn(Schedulers.io())
                .flatMapSingle(type -> getContext().getUseCaseHandler().execute(new SaveThenSetRingtone(), songId != null
                        ? new SaveThenSetRingtone.Request.OnlineSong(existsId, songId, inputFile, name, checkedRange(), type)
                        : new SaveThenSetRingtone.Request.LocalAudioFile(existsId, inputFile, name, checkedRange(), type)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> defaultCustomName.setValue(name), e -> ErrorDialog.instance.show("设置铃声失败", e, "", true)));
    }
}
