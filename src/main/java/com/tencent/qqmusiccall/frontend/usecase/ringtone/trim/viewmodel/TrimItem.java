/*
 * List cell for a user's trimmed ringtone cut: holds the cut id, song and start and end positions,
 * and hands cover, title, subtitle and duration in seconds to the base ringtone cell. Two
 * constructors build it from a server cut response and fill unset display fields from the song
 * through the defaults bit mask. startOffset and adjusting are bindable and notify data binding
 * only on change. synchronizeFirst asks UserCutManager to play the cut; checkAvailable runs
 * CutRingtoneUseCase and maps its response to a boolean.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import android.content.Context;
import android.view.View;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.usecases.media.common.IPlayMediaItem;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.blackkey.frontend.usecases.media.common.ISynchronizableItem;
import com.tencent.blackkey.frontend.usecases.media.common.ITrimProgressItem;
import com.tencent.blackkey.frontend.utils.SingerFormatter;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.user.UserCutManager;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.profile.cachesize.CutRingtoneUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrimItem extends BaseRingtoneItemCell implements PlayableAudioCell, ISongItem, ISynchronizableItem, ITrimProgressItem, IPlayMediaItem {
	public static final Companion Companion = new Companion(null);
	private boolean exclusive;
	/**
	 * Assigned from outside through setPlayMediaId.
	 */
	private int playMediaId;
	public Object getMedia() {
		return getSong();
	}

	@Override
	public PortalSource source(Context context) {
		return PlayableAudioCell.PlayableAudioDefaults.source(this, context);
	}

	private final long id;
	private final SongHandle song;
	private final long startPosition;
	/**
	 * In the response constructors this is start time plus cut length.
	 */
	private final long endPosition;
	private int startOffset;
	private boolean adjusting;

	@Override
	public long getId() {
		return id;
	}

	public SongHandle getSong() {
		return song;
	}

	@Override
	public long getStartPosition() {
		return startPosition;
	}

	@Override
	public long getEndPosition() {
		return endPosition;
	}

	// bits of defaults: 0x20 pic, 0x40 title, 0x80 subtitle are taken from the song
	public TrimItem(long id,
					SongHandle song,
					long startPosition,
					long endPosition,
					long durationSeconds,
					String pic,
					CharSequence title,
					CharSequence subtitle,
					int defaults,
					DefaultConstructorMarker marker) {
		// With 224, which is 0x20, 0x40 and 0x80 together, cover, title and subtitle all derive
		// from the song; the cover URL is built from the album mid and album id.
		this(id,
				song,
				startPosition,
				endPosition,
				durationSeconds,
				(defaults & 0x20) != 0
						? CoverUtil.coverUrl$default(CoverUtil.INSTANCE, song.getAlbumMid(), song.getAlbumId(), null, 4, null)
						: pic,
				(defaults & 0x40) != 0 ? song.name() : title,
				(defaults & 0x80) != 0 ? SingerFormatter.formatSongSingers(song) : subtitle);
	}

	public TrimItem(long id,
					SongHandle song,
					long startPosition,
					long endPosition,
					long durationSeconds,
					String pic,
					CharSequence title,
					CharSequence subtitle) {
		// durationSeconds is narrowed to int for the base cell.
		super(new SongId(song), title, pic, subtitle, "", false, (int) durationSeconds);
		this.id = id;
		this.song = song;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
	}

	@Override
	public boolean getExclusive() {
		return this.exclusive;
	}

	@Override
	public int getPlayMediaId() {
		return playMediaId;
	}

	@Override
	public void setPlayMediaId(int playMediaId) {
		this.playMediaId = playMediaId;
	}

	public TrimItem(UserCutManager.CutItemResp info) {
		// Integer division truncates the length to whole seconds, e.g. 29500 gives 29.
		this(info.getCutInfo().getCutId(),
				new SongHandle(info.getSongInfo()),
				info.getCutInfo().getStartTime(),
				info.getCutInfo().getStartTime() + info.getCutInfo().getLength(),
				info.getCutInfo().getLength()/1000,
				null,
				null,
				null,
				224,
				null);
	}

	public TrimItem(UserCutManager.CutItemResp info, int cut) {
		// 192 is 0x40 plus 0x80, so title and subtitle derive from the song while the cover is the
		// ring info song's own cover URL.
		this(info.getCutInfo().getCutId(),
				info.getRingInfo().getSong(),
				info.getCutInfo().getStartTime(),
				info.getCutInfo().getStartTime() + info.getCutInfo().getLength(),
				info.getCutInfo().getLength()/1000,
				info.getRingInfo().getSong().getCoverUrl(),
				null,
				null,
				192,
				null);
	}

	// A cut counts no favourites.
	@Override
	public long getFavorNum() {
		return 0L;
	}

	@Override
	public void setFavorNum(long favorNum) {
	}

	/** Its progress shows while it is the playing song. */
	public final boolean isInfoVisible() {
		return isCurrentSong();
	}

	public final boolean canShare() {
		// Sharing needs a song; with no song this returns false.
		return song != null;
	}

	public final int getStartOffset() { return this.startOffset; }

	/**
	 * Unchanged values return early, so data binding is notified only on a real change.
	 */
	public final void setStartOffset(int startOffset) {
		if (this.startOffset == startOffset) return;
		this.startOffset = startOffset;
		notifyPropertyChanged(14);
	}
	public final boolean isAdjusting() { return this.adjusting; }

	public final void setAdjusting(boolean adjusting) {
		if (this.adjusting == adjusting) return;
		this.adjusting = adjusting;
		notifyPropertyChanged(19);
	}

	@Override
	public Single<Boolean> synchronizeFirst() {
		// Looks up the manager from the app context and returns its playCut result for this song
		// and cut id.
		UserCutManager manager = AppContext.Companion.get().getManager(UserCutManager.class);
		return manager.playCut(getSong(), getId());
	}

	public final Single<Boolean> checkAvailable(View view) {
		// Runs the use case with a request carrying the view's context and this item, then maps
		// the response to its boolean result.
		return App.Companion.get().getContext()
				.getUseCaseHandler()
				.execute(
						new CutRingtoneUseCase(),
						new CutRingtoneUseCase.CutRequest(view.getContext(), this)
				).map(ResultMapper.INSTANCE);
	}

	public static final class Companion {
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
