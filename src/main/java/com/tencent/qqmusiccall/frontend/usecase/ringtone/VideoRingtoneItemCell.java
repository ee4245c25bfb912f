package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import java.math.BigDecimal;

/**
 * A video ringtone in a home category's list: its cover, title and play count; a tap goes to the
 * list as its operation.
 */
public final class VideoRingtoneItemCell extends IItemViewModel implements IVideoRingCell {
    private final RingDetail ringDetail;
    private final ObservableField<String> title;
    private final ObservableField<BigDecimal> playCount;
    private final ObservableBoolean setVideoRing = new ObservableBoolean(false);

    public VideoRingtoneItemCell(RingDetail ringDetail) {
        super(ringDetail.getId());
        this.ringDetail = ringDetail;
        this.title = new ObservableField<>(ringDetail.getTitle());
        this.playCount = new ObservableField<>(BigDecimal.valueOf(ringDetail.getViewCount()));
        this.fav.set(ringDetail.isFav());
    }

    private int index;
    private int page;

    // A search result: its place on its result page and that page, for the player to page on from it.
    public VideoRingtoneItemCell(RingDetail ringDetail, int index, int page) {
        this(ringDetail);
        this.index = index;
        this.page = page;
    }

    public final int getIndex() {
        return index;
    }

    public final int getPage() {
        return page;
    }

    public final RingDetail getRingDetail() {
        return ringDetail;
    }

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final ObservableField<BigDecimal> getPlayCount() {
        return playCount;
    }

    public final ObservableBoolean getSetVideoRing() {
        return setVideoRing;
    }

    // As a video ring cell (IVideoRingCell): the favourites' more sheet sets it, unfavours it and shares it.
    private final ObservableBoolean fav = new ObservableBoolean();

    @Override
    public RingDetail getRing() {
        return ringDetail;
    }

    @Override
    public ObservableBoolean isFav() {
        return fav;
    }

    @Override
    public ObservableBoolean isSetVideoRing() {
        return setVideoRing;
    }

    public final boolean isPlayCountVisible() {
        return true;
    }
}
