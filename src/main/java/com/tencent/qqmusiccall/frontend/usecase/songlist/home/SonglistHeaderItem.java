package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import com.tencent.blackkey.frontend.frameworks.cell.interaction.CellIdGenerator;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;

import java.math.BigDecimal;

/**
 * The head of a song list's detail: its cover, title and listen count, with play-all and
 * favourite actions.
 */
public final class SonglistHeaderItem extends IItemViewModel {
    private final SongListInfo songListInfo;
    private boolean favored;

    /** The header's operations: play all the song list's ringtones, favour the song list. */
    public static final class SonglistHeaderItemAction {
        private static final int PLAY_ALL = CellIdGenerator.INSTANCE.id();
        private static final int FAVOR = CellIdGenerator.INSTANCE.id();

        private SonglistHeaderItemAction() {
        }

        public static int getActionPlayAll() {
            return PLAY_ALL;
        }

        public static int getLayoutAction() {
            return PLAY_ALL;
        }

        public static int getActionFavor() {
            return FAVOR;
        }

        public static int getFavorAction() {
            return FAVOR;
        }
    }

    public SonglistHeaderItem(SongListInfo songListInfo) {
        super(songListInfo.getSongListId());
        this.songListInfo = songListInfo;
        CollectInfo collect = songListInfo.getCollectInfo();
        this.favored = collect != null && collect.isFavour();
    }

    public final String getTitle() {
        return songListInfo.getTitle();
    }

    public final String getCoverUrl() {
        return songListInfo.getPicture();
    }

    public final BigDecimal getCount() {
        CollectInfo collect = songListInfo.getCollectInfo();
        return BigDecimal.valueOf(collect != null ? collect.getListenNum() : 0L);
    }

    public final String getSummary() {
        return "";
    }

    public final String getDescription() {
        return "";
    }

    public final String getExtra() {
        return "";
    }

    public final boolean isBadgeVisible() {
        return false;
    }

    public final boolean isFavored() {
        return favored;
    }

    public final void setFavored(boolean favored) {
        if (this.favored == favored) {
            return;
        }
        this.favored = favored;
        notifyPropertyChanged(BR.favored);
    }
}
