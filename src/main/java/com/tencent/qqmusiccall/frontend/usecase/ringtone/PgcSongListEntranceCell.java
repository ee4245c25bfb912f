package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomePGCSongListEntrance;

/**
 * The song-list entrance at the head of a home category's ringtones: its title, text and art. A tap
 * goes to the list as the entrance's operation.
 */
public final class PgcSongListEntranceCell extends IItemViewModel {
    private final FetchHomePGCSongListEntrance.Response entrance;

    public PgcSongListEntranceCell(FetchHomePGCSongListEntrance.Response entrance) {
        super(entrance.getCategory());
        this.entrance = entrance;
    }

    public final String getTitle() {
        return entrance.getTitle();
    }

    public final String getDescription() {
        return entrance.getDescription();
    }

    public final String getIconUrl() {
        return entrance.getIconUrl();
    }

    public final String getThumbnailUrl() {
        return entrance.getThumbnailUrl();
    }

    public final String getBadgeUrl() {
        return entrance.getBadgeUrl();
    }
}
