package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.IPortalCell;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.component.song.SongId;
import com.tencent.component.song.model.SongInfo;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

/**
 * Song result cell. It is never exclusive, and its duration is narrowed to int for the base cell.
 */
public final class SongItemCell extends BaseRingtoneItemCell implements IPortalCell, ISongItem {
    private final SongInfo media;
    private final boolean exclusive = false;
    
    public SongItemCell(CharSequence title, String pic, CharSequence subtitle, long playCount, SongInfo media) {
        // The id and duration come from media, so media must not be null.
        super(new SongId(media), title, pic, subtitle, "", playCount, (int) media.duration());
        this.media = media;
    }
    
    @Override
    public PortalSource getPortalSource(Context context) {
        // Uses the interface's default portal source.
        return IPortalCell.DefaultImpls.getPortalSource(this, context);
    }
    
    @Override
    public SongInfo getMedia() {
        return media;
    }
    
    @Override
    public boolean getExclusive() {
        return exclusive;
    }
}
