package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.view.View;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.BR;

import java.math.BigDecimal;

/**
 * A ringtone row: its song, title, cover, subtitle and duration, whether it is the playing song
 * (its panel then opens and its progress shows) and whether the user favours it. Its views report
 * taps as operations (handleClick) to the list, which acts on them (tryRingtoneCellOperation).
 */
public abstract class BaseRingtoneItemCell extends IItemViewModel implements ISongItem {
    private final SongId songId;
    private final CharSequence title;
    private final String coverUrl;
    private final CharSequence subtitle;
    private final CharSequence sequence;
    private final int duration;
    private final ObservableField<BigDecimal> durationValue;
    private boolean favored;
    private boolean currentSong;
    private boolean playing;
    private int progress;
    private int progressMax;

    public BaseRingtoneItemCell(SongId songId, CharSequence title, String coverUrl, CharSequence subtitle,
            CharSequence sequence, boolean favored, int duration) {
        super(songId.getId());
        this.songId = songId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.subtitle = subtitle;
        this.sequence = sequence;
        this.favored = favored;
        this.duration = duration;
        this.durationValue = new ObservableField<>(new BigDecimal(duration));
    }

    // Song and local audio cells pass a count where ringtones pass their favourite state: they start unfavoured.
    public BaseRingtoneItemCell(SongId songId, CharSequence title, String coverUrl, CharSequence subtitle,
            CharSequence sequence, long count, int duration) {
        this(songId, title, coverUrl, subtitle, sequence, false, duration);
    }

    public abstract long getFavorNum();

    public abstract void setFavorNum(long favorNum);

    @Override
    public SongId getSongId() {
        return songId;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final CharSequence getSubtitle() {
        return subtitle;
    }

    public final CharSequence getSequence() {
        return sequence;
    }

    public final int getDuration() {
        return duration;
    }

    public final ObservableField<BigDecimal> getDurationValue() {
        return durationValue;
    }

    public final boolean isExpandable() {
        return true;
    }

    public final boolean isFavored() {
        return favored;
    }

    public final boolean isFavorite() {
        return favored;
    }

    /** The user's favourite flag. */
    public final void setCollectFlag(boolean favored) {
        if (this.favored == favored) {
            return;
        }
        this.favored = favored;
        notifyPropertyChanged(BR.favored);
    }

    @Override
    public boolean isCurrentSong() {
        return currentSong;
    }

    @Override
    public void setCurrentSong(boolean currentSong) {
        if (this.currentSong == currentSong) {
            return;
        }
        this.currentSong = currentSong;
        notifyPropertyChanged(BR.currentSong);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        notifyPropertyChanged(BR.playing);
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BR.mediaProgress);
    }

    public final int getProgressMax() {
        return progressMax;
    }

    public final void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        notifyPropertyChanged(BR.mediaDuration);
    }

    /** A tap on one of the row's views: reported to the list as the given operation. */
    public final boolean handleClick(View view, int operation) {
        return onOperation(view, operation);
    }
}
