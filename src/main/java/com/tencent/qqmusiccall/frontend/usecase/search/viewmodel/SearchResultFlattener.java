/*
 * Maps one page of a search response into the flat list of cell view models the result list shows.
 * apply builds cells in a fixed order: at most one suggested-word cell from the first qc entry,
 * one cell per song, one per ringtone, then video rings grouped two to a row. Any section whose
 * list is null is skipped. Titles and singer lines keep search highlighting, while
 * sanitizeSongInfo strips markup in place from the song objects stored in song and ringtone cells.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.Song;
import com.tencent.component.song.definition.Singer;
import com.tencent.blackkey.backend.usecases.search.entity.SearchResponse.SearchBody;
import com.tencent.qqmusic.business.lyric.SpanTextKt;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.backend.search.FetchSearchUseCase;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a search response into the list of cells shown for one result page.
 */
public final class SearchResultFlattener implements io.reactivex.functions.Function<FetchSearchUseCase.SearchResponse, List<? extends IItemViewModel>> {
    /**
     * Read inside apply, so the correction text uses the query current at that time.
     */
    private final SearchSession session;
    /**
     * Copied into every video ring cell built here.
     */
    private final int page;
    
    @Override
    public List<IItemViewModel> apply(FetchSearchUseCase.SearchResponse it) {
        List<IItemViewModel> list = new ArrayList<>();
        List<SearchBody.SearchQcItem> wordList = it.getResult().getBody().getQc();
        if (wordList != null) {
            // Only the first entry is used; an empty list or a null word adds no cell.
            SearchBody.SearchQcItem wordItem = CollectionsKt.firstOrNull(wordList);
            if (wordItem != null) {
                String word = wordItem.getWord();
                if (word != null) {
                    // Suggested word hint; the word and the original query get their own colors.
                    CharSequence sequence = "\u5df2\u63a8\u8350 \u201c" + word
                            + "\u201d\uff0c\u4ecd\u7136\u641c\u7d22\uff1a" + session.getQuery();
                    SpannableString string = new SpannableString(sequence);
                    int titleColor = ThemeAttrsKt.resolveAttrData(R.attr.titleTextColor,
                            App.Companion.get());
                    // The fixed text before the word is five characters, so the word spans 5 to 5
                    // + length; flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                    string.setSpan(new ForegroundColorSpan(titleColor), 5, word.length() + 5, 18);
                    int accentColor = ThemeAttrsKt.resolveAttrData(R.attr.colorAccent,
                            App.Companion.get());
                    // The fixed text between word and query is seven characters, so the query
                    // starts at length + 12; for a 4-character word and a 3-character query the
                    // accent span is 16 to 19. Changing the literal text means changing these
                    // offsets.
                    string.setSpan(new ForegroundColorSpan(accentColor), word.length() + 4 + 8,
                            word.length() + 4 + 8 + session.getQuery().length(), 18);
                    String query = session.getQuery();
                    list.add(new SearchCorrectionCell(string, query));
                }
            }
        }
        List<SearchBody.SearchSongInfo> songList = it.getResult().getBody().getItemSong();
        if (songList != null) {
            for (SearchBody.SearchSongInfo songInfoGson : songList) {
                // Title and singer text keep their search highlighting; only the SongHandle handed
                // to the cell is stripped below.
                CharSequence title = SpanTextKt.highlightSearch(songInfoGson.title);
                // Singers are joined with a slash; a limit of -1 means no limit, so the truncation
                // text is never added.
                CharSequence singers = SpanTextKt.highlightSearch(CollectionsKt.joinToString(
                        songInfoGson.singerList, "/", "", "", -1, "...", SingerNameFormatterFirst.instance));
                SongHandle songInfo = new SongHandle(songInfoGson);
                String cover = CoverUtil.coverUrl$default(CoverUtil.INSTANCE, songInfo.getSong().getAlbumMid(),
                        songInfo.getSong().getAlbumId(), null, 4, null);
                SongHandle media = sanitizeSongInfo(songInfo);
                list.add(new SongItemCell(title, cover, singers, 123L, media));
            }
        }
        List<SearchBody.SearchSongInfo> ringtoneList = it.getResult().getBody().getItemRing();
        // Counts video cells only; the ringtone loop does not advance it, so video positions start
        // at 0.
        int index = 0;
        if (ringtoneList != null) {
            for (SearchBody.SearchSongInfo songInfoGson : ringtoneList) {
                CharSequence title = SpanTextKt.highlightSearch(songInfoGson.title);
                CharSequence singers = SpanTextKt.highlightSearch(CollectionsKt.joinToString(
                        songInfoGson.singerList, "/", "", "", -1, "...", SingerNameFormatterSecond.instance));
                // The picture field is passed into RingSongInfo and is also used as the item's vid
                // below.
                RingSongInfo ringSongInfo = sanitizeSongInfo(new RingSongInfo(songInfoGson,
                        songInfoGson.getPicture(), false, "", 0L));
                long useCount = songInfoGson.getPlayCount();
                long favCount = songInfoGson.getCollectCount();
                // Only an isFav of exactly 1 counts as favourited.
                boolean fav = songInfoGson.getIsFav() == 1;
                CollectInfo collectInfo = new CollectInfo(0L, useCount, favCount, fav);
                String vid = songInfoGson.getPicture();
                list.add(new RingtoneItem(ringSongInfo, collectInfo, vid, title, singers));
            }
        }
        List<VideoRingItemData> videoRingList = it.getResult().getBody().getItemVideo();
        if (videoRingList != null) {
            List<VideoRingtoneItemCell> cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoRingList, 10));
            for (VideoRingItemData item : videoRingList) {
                int nextIndex = index + 1;
                // index turns negative only after the count wraps past Integer.MAX_VALUE; the call
                // then throws instead of creating a negative position.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                RingDetail detail = new RingDetail(item);
                // Positions are relative to this response's video list, so they restart at 0 on
                // every page; the page number tells pages apart.
                cells.add(new VideoRingtoneItemCell(detail, index, page));
                index = nextIndex;
            }
            // Two video rings per cell; the last one may hold a single ring.
            List<List<VideoRingtoneItemCell>> pairs = CollectionsKt.windowed(cells, 2, 2, true);
            // With five video rings the windows are [0,1], [2,3] and [4], giving three pair cells;
            // an empty list gives none.
            if (pairs != null) {
                for (List<VideoRingtoneItemCell> pair : pairs) {
                    list.add(new RingtoneVideoPairCell(pair));
                }
            }
        }
        return list;
    }
    
    // Removes search markup from the song's singers and text fields.
    private final <T extends SongHandle> T sanitizeSongInfo(T songInfo) {
        Song song = songInfo.getSong();
        List<Singer> singers = song.getSingers();
        // The singer list must be non-null; each singer title is replaced by its plain text.
        for (Singer singer : singers) {
            singer.setTitle(SpanTextKt.toPlainText(singer.getTitle()));
        }
        String name = song.getName();
        // A null name or album name is left as null.
        if (name != null) {
            song.setName(SpanTextKt.toPlainText(name));
        }
        String albumName = song.getAlbumName();
        if (albumName != null) {
            song.setAlbumName(SpanTextKt.toPlainText(albumName));
        }
        return songInfo;
    }
    
    /**
     * One flattener serves one page request.
     */
    public SearchResultFlattener(SearchSession session, int page) {
        super();
        this.session = session;
        this.page = page;
    }
}
