/*
 * Turns one search response into the ordered list of cells shown for it. That list is an optional
 * suggestion row built from the first qc item, then one song cell per song hit, then one favorite
 * cell per ringtone hit. The session supplies the typed query for the suggestion text and cell.
 * Implementing the Rx Function interface lets a stream map each response straight to cells through
 * apply.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.backend.usecases.search.SearchUseCase.SearchResponse;
import com.tencent.blackkey.backend.usecases.search.entity.SearchData.Body.SearchQcItem;
import com.tencent.blackkey.backend.usecases.search.entity.SearchData.Body.SearchSongInfo;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.frontend.utils.ResourceUtil;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.Singer;
import com.tencent.qqmusic.business.span.SpanTextJavaKt;
import com.tencent.qqmusiccall.CallApplication;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.ringtone.info.RingtoneSongInfo;
import com.tencent.qqmusiccall.backend.ringtone.detail.RingtoneCollectStats;
import com.tencent.qqmusiccall.frontend.usecase.cellaction.FavoriteSongCell;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultMapper
	implements Function<SearchResponse, List<BaseCell>> {
	private final SearchSession session;

	public SearchResultMapper(SearchSession session) {
		super();
		this.session = session;
	}

	
	public List<BaseCell> toViewModels(SearchResponse it) {
		// Null qc, song or ringtone lists are skipped and empty ones add nothing, so the result
		// may be empty but is never null.
		List<BaseCell> result=  (List<BaseCell>) new ArrayList<BaseCell>();

		List<SearchQcItem> qc = it.getData().getBody().getQc();
		if (qc!=null) {
			// Only the first qc entry is used, and only when its word is non-null.
			SearchQcItem item = CollectionsKt.firstOrNull(qc);
			if (item != null) {
				String title = item.getWord();
				if (title!=null) {
					// The span offsets depend on this literal. The part before the word is 5
					// characters and the part between word and query is 7, so the word starts at 5
					// and the query at word length + 12; editing the literal moves both spans.
					SpannableString cc = new SpannableString((CharSequence) ("已推荐 “"+title+"”，仍然搜索：" + this.session.getQuery()));
					// Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. For word "abc" and query "ab"
					// the text has 17 characters: the word span covers 5..8 in the title colour
					// and the query span covers 15..17 in the accent colour.
					cc.setSpan(
							new ForegroundColorSpan(
									ResourceUtil
											.resolveThemeAttr(R.attr.titleTextColor, CallApplication.Companion.getInstance())), 5, title.length() + 5, 18);
										cc.setSpan(
											new ForegroundColorSpan(
													ResourceUtil
															.resolveThemeAttr(R.attr.colorAccent, CallApplication.Companion.getInstance())), title.length() + 4+8, title.length() + 4+8+this.session.getQuery().length(), 18);
					// The suggestion cell keeps the session's own query, not the suggested word.
					result.add(new SearchSuggestion(cc,this.session.getQuery()));
				}

			}
		}
		List<SearchSongInfo> itemSong = it.getData().getBody().getItemSong();
		if (itemSong!=null) {
			for (SearchSongInfo searchSongInfo : itemSong) {
				// Cell texts are built from searchSongInfo with spans applied, while the SongHandle
				// kept in the cell is turned into plain text.
				SongHandle songInfo = new SongHandle(searchSongInfo);
				// Java evaluates arguments left to right, so normalizeSongText runs after the
				// cover keys are read from songInfo. Singers are joined with "/" through
				// SingerNameFormatter, and limit -1 means no truncation.
				result.add(
						new SearchSongItem(
								SpanTextJavaKt.applySpan(searchSongInfo.title, null, 1, null),
								CoverUtil.coverUrl(CoverUtil.INSTANCE, songInfo.coverPrimaryKey(), songInfo.coverSecondaryKey(), null, 4, null),
								SpanTextJavaKt.applySpan(
										CollectionsKt.joinToString(searchSongInfo.singerList, "/", "", "", -1, "...", SingerNameFormatter.INSTANCE), null, 1, null),
								123l,
								normalizeSongText(songInfo))
				);
			}
		}
		List<SearchSongInfo> itemRing = it.getData().getBody().getItemRing();

		if (itemRing!=null) {
			for (SearchSongInfo searchSongInfo : itemRing) {
				// Each ringtone hit becomes a favorite cell whose stats carry the hit's collect
				// count, play count and favorite flag, with 0 as the first stats value. Its
				// singers are joined through SingerTitleFormatter.
				RingtoneSongInfo ringtoneSongInfo = new RingtoneSongInfo(searchSongInfo,searchSongInfo.getPicture(),false);
				result.add(
						new FavoriteSongCell(normalizeSongText(ringtoneSongInfo),
																new RingtoneCollectStats(0L,searchSongInfo.getCollectCount(),searchSongInfo.getPlayCount(),
																				searchSongInfo.getIsFav()),
																searchSongInfo.getPicture(),
																SpanTextJavaKt.applySpan(searchSongInfo.title, null, 1, null),
																SpanTextJavaKt.applySpan(
																		CollectionsKt.joinToString(searchSongInfo.singerList, "/", "", "", -1, "...", SingerTitleFormatter.INSTANCE), null, 1, null)
										));
			}
		}

		return result;
	}

	@Override
	public List<BaseCell> apply(SearchResponse t) {
		// Rx entry point that only forwards to toViewModels.
		return this.toViewModels(t);
	}

	// Turns the formatted search texts of the song and its singers into plain text.
	private final <T extends SongHandle> T normalizeSongText(T song) {
		// Mutates the given handle in place and returns it, so it can sit inline as a constructor
		// argument. Singer titles are converted unconditionally, while name, subtitle and
		// description are converted only when non-null.
		List<Singer> singers = song.singers();
		for (Singer singer : singers) {
			singer.setTitle(SpanTextJavaKt.toPlainText(singer.getTitle()));
		}
		String name = song.name();
		if (name != null) {
			song.setName(SpanTextJavaKt.toPlainText(name));
		}
		String subtitle = song.subtitle();
		if (subtitle != null) {
			song.setSubtitle(SpanTextJavaKt.toPlainText(subtitle));
		}
		String description = song.description();
		if (description != null) {
			song.setDescription(SpanTextJavaKt.toPlainText(description));
		}
		return song;
	}
}
