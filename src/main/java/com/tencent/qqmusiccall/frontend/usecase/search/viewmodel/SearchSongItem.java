/*
 * A song row for search results that keeps the SongHandle it was built from and hands list data
 * and playback source lookup to its bases. getMedia and getSong return the same handle.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.frontend.usecase.cellaction.SongListItem;

public final class SearchSongItem
	extends SongListItem implements PlayableAudioCell, ISongItem {

	private final SongHandle media;
	private boolean exclusive;

	/**
	 * Returns the same SongHandle that getSong() returns.
	 */
	public Object getMedia() {
		return this.getSong();
	}

	@Override
	public PortalSource source(Context context) {
		return PlayableAudioCell.PlayableAudioDefaults.source(this,context);
	}
	
	public SearchSongItem(CharSequence title, String pic, CharSequence subtitle, long time, SongHandle media) {
		// The base gets getDuration3() divided by 1000 and cut to an int, so 215999 becomes 215;
		// the song id comes from the same handle.
		super(new SongId(media),title,pic,subtitle,time,(int) (media.getDuration3()/1000));
		this.media = media;
	}

	public SongHandle getSong() {
		return this.media;
	}

	@Override
	public boolean getExclusive() {
		return this.exclusive;
	}


}
