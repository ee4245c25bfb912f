/*
 * Presents one song list as a list item, copying its picture, listen count and title into
 * observable fields for data binding when the cell is built.
 */
package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;

import java.math.BigDecimal;

public final class SongListHomeItemCell extends IItemViewModel {

    private ObservableField<String> picture;
    private ObservableField<BigDecimal> listenNum;
    private ObservableField<String> title;
    private boolean playCountVisible;

    private final SongListInfo songListInfo;

    public final ObservableField<String> getPicture() {
        return picture;
    }

    public final ObservableField<BigDecimal> getListenNum() {
        return listenNum;
    }

    public final boolean getPlayCountVisible() {
        return playCountVisible;
    }

    public final ObservableField<String> getTitle() {
        return title;
    }

    public SongListHomeItemCell(SongListInfo songListInfo) {
        // The item is identified by the song list id.
        super(songListInfo.getSongListId());
        this.songListInfo = songListInfo;

        this.picture = new ObservableField<>(this.songListInfo.getPicture());
        CollectInfo collectInfo = this.songListInfo.getCollectInfo();
        // A missing collect info shows a listen count of zero; the long value is wrapped as a
        // BigDecimal.
        long listenNum = collectInfo != null ? collectInfo.getListenNum() : 0L;
        this.listenNum = new ObservableField<>(BigDecimal.valueOf(listenNum));
        String rawTitle = this.songListInfo.getTitle();
        // A null title becomes an empty string, so the bound field never holds null.
        String title = rawTitle != null ? rawTitle : "";
        this.title = new ObservableField<>(title);
        // Set to true here, and nothing in this class changes it.
        this.playCountVisible = true;
    }
}
