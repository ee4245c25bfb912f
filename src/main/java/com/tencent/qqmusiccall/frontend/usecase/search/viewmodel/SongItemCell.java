/*
 * Search result cell for one song: passes title, cover, subtitle and play count to
 * BaseRingtoneItemCell, keeps the SongHandle for ISongItem, and holds a mutable favourite count.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.IPortalSourceCell;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

public final class SongItemCell extends BaseRingtoneItemCell implements IPortalSourceCell, ISongItem {
    private final SongHandle media;
    /**
     * Starts at 0 and changes only through setFavorNum.
     */
    private long favorNum;
    /**
     * Always false; nothing in this class sets it.
     */
    private final boolean exclusive = false;
    
    public SongItemCell(CharSequence title, String pic, CharSequence subtitle, long playCount, SongHandle media) {
        // The id is built from the media handle, an empty string fills the fifth argument, and the
        // duration is narrowed to int.
        super(new SongId(media), title, pic, subtitle, "", playCount, (int) media.duration());
        this.media = media;
    }
    
    @Override
    public PortalSource source(Context context) {
        // Delegates to the interface's shared default, so this cell adds no source logic of its
        // own.
        return IPortalSourceCell.PortalSourceDefaults.source(this, context);
    }
    
    public SongHandle getMedia() {
        return media;
    }
    
    public boolean getExclusive() {
        return exclusive;
    }

    @Override
    public long getFavorNum() {
        return favorNum;
    }

    @Override
    public void setFavorNum(long favorNum) {
        this.favorNum = favorNum;
    }
}
