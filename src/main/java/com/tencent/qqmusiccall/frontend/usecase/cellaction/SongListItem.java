/*
 * Base for song rows in lists. It holds fixed display data for one song, plus mutable playback and
 * marking state that a list binds to. The cell id comes from the song id. Every setter writes its
 * field and raises a property change only when the value differs, so repeated identical updates
 * cause no extra refresh.
 */
package com.tencent.qqmusiccall.frontend.usecase.cellaction;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.blackkey.frontend.usecases.media.common.IProgressItem;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.component.song.SongId;

import java.math.BigDecimal;

public abstract class SongListItem extends BaseCell implements IProgressItem, ISongItem {
    private final SongId songId;
    private final CharSequence title;
    private final String picUrl;
    private final CharSequence subtitle;
    private final int position;
    /**
     * The time argument held as an exact BigDecimal built from the long, so 1500 becomes 1500 with
     * scale 0.
     */
    private final BigDecimal timeDecimal;


    @Override
    public SongId getSongId() {
        return songId;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final CharSequence getSubtitle() {
        return subtitle;
    }

    public SongListItem(SongId songId, CharSequence title, String pic, CharSequence subtitle, long time, int position) {
        // The base cell id is the song's numeric id, so two rows for the same song share an id.
        super(songId.getId());
        this.songId = songId;
        this.title = title;
        this.picUrl = pic;
        this.subtitle = subtitle;
        this.position = position;
        this.timeDecimal = new BigDecimal(time);
    }

    public final int getPosition() {
        return position;
    }

    public final BigDecimal getTimeDecimal() {
        return timeDecimal;
    }

    /**
     * Playback and list state. Each field starts at false or zero and changes only through the
     * setters below.
     */
    private boolean currentSong;
    private boolean playing;
    private int mediaDuration;
    private int mediaProgress;
    private boolean marked;
    private long addedTime;

    @Override
    public boolean isCurrentSong() {
        return currentSong;
    }

    @Override
    public void setCurrentSong(boolean currentSong) {
        if (this.currentSong == currentSong) return;
        this.currentSong = currentSong;
        // Each setter raises its own distinct property id (35, 34, 32, 18, 22, 23), so observers
        // can tell which field changed.
        notifyPropertyChanged(35);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlaying(boolean playing) {
        if (this.playing == playing) return;
        this.playing = playing;
        notifyPropertyChanged(34);
    }


    @Override
    public int getMediaDuration() {
        return mediaDuration;
    }

    @Override
    public void setMediaDuration(int mediaDuration) {
        if (this.mediaDuration == mediaDuration) return;
        this.mediaDuration = mediaDuration;
        notifyPropertyChanged(32);
    }

    @Override
    public int getMediaProgress() {
        return mediaProgress;
    }

    @Override
    public void setMediaProgress(int mediaProgress) {
        // Progress is compared before it is written, and an unchanged value returns without
        // notifying. Setting 4200 twice fires one change.
        if (this.mediaProgress == mediaProgress) return;
        this.mediaProgress = mediaProgress;
        notifyPropertyChanged(18);
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        if (this.marked == marked) return;
        this.marked = marked;
        notifyPropertyChanged(22);
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        if (this.addedTime == addedTime) return;
        this.addedTime = addedTime;
        notifyPropertyChanged(23);
    }

    public final boolean isSelectable() {
        return true;
    }
}
