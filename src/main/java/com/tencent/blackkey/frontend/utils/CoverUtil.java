/*
 * Builds cover and picture URL strings for songs, albums and artists from a mid string or a
 * numeric id and a PicSize. The public entry points pick a builder: coverUrl chooses between
 * song-by-mid and album-by-id, and pictureUrl chooses between artist-by-id and album-by-mid. Each
 * builder indexes static tables by the size's position and by the fixed column defaultIndex.
 * newCoverUrl instead parses a "|"-delimited descriptor. The $default helpers fill in the size
 * when a caller leaves it out.
 */
package com.tencent.blackkey.frontend.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CoverUtil {
    public static final CoverUtil INSTANCE = new CoverUtil();

    public final PicSize coverSize(View view) {
        // The larger view dimension is passed on, but pictureSizeFor returns PIC_SIZE_LARGE for
        // every input.
        return pictureSizeFor(Math.max(view.getHeight(), view.getWidth()));
    }

    public final PicSize pictureSizeFor(int size) {
        return PicSize.PIC_SIZE_LARGE;
    }

    // bit 2 of mask selects the default size
    public static String coverUrl$default(CoverUtil coverUtil, String mid, long id, PicSize size, int mask, Object marker) {
        if ((mask & 4) != 0) {
            size = PicSize.PIC_SIZE_LARGE;
        }
        return coverUtil.coverUrl(mid, id, size);
    }

    public final String coverUrl(String mid, long id, PicSize size) {
        // Non-positive ids and id 8623 yield an empty string before mid is looked at.
        if (id <= 0 || id == 8623) {
            return "";
        }
        if (!TextUtils.isEmpty(mid)) {
            // A mid must have more than two characters to get a song URL; shorter or empty mids
            // fall back to the album URL built from id.
            if (mid.length() > 2) {
                return songUrlByMid(mid, size);
            }
        }
        return albumUrlById(id, size);
    }

    // bit 2 of mask selects the default size
    public static String pictureUrl$default(CoverUtil coverUtil, String mid, long id, PicSize size, int mask, Object marker) {
        if ((mask & 4) != 0) {
            size = PicSize.PIC_SIZE_LARGE;
        }
        return coverUtil.pictureUrl(mid, id, size);
    }

    public final String pictureUrl(String mid, long id, PicSize size) {
        // A non-empty mid always gives an album URL, even when id is zero or negative.
        if (TextUtils.isEmpty(mid)) {
            if (id <= 0) {
                return "";
            }
            return artistUrlById(size, id);
        }
        return albumUrlByMid(size, mid);
    }

    private final String artistUrlById(PicSize size, long id) {
        // The URL joins a directory, id % 100, a file prefix, then the id; for example, NORMAL
        // with id 12345 gives "singer_300/" + "45" + "/300_singerpic_" + "12345_0.jpg".
        return "http://cover.example/music/photo/" + singerDirs[size.ordinal()][defaultIndex] + (id % 100) + singerFileSuffixes[size.getSize()][defaultIndex] + id + "_0.jpg";
    }

    private final String albumUrlByMid(PicSize size, String mid) {
        // Table row is the size's ordinal and column is defaultIndex, so LARGE selects "R500x500".
        return "http://cover.example/music/photo_new/" + albumTypeCode + albumSizeTable[size.ordinal()][defaultIndex] + albumMidPrefix + mid + ".jpg";
    }

    private final String songUrlByMid(String mid, PicSize size) {
        return "http://cover.example/music/photo_new/" + songTypeCode + songSizeTable[size.ordinal()][defaultIndex] + songMidPrefix + mid + ".jpg";
    }

    private final String albumUrlById(long id, PicSize size) {
        return "http://cover.example/music/photo/" + albumDirs[size.ordinal()][defaultIndex] + (id % 100) + albumFileSuffixes[size.getSize()][defaultIndex] + id + "_0.jpg";
    }

    // builds the URL from a "|"-separated cover descriptor whose sizes are ","-separated
    public final String newCoverUrl(String coverInfo, PicSize size) {
        List<String> split = StringsKt.split(coverInfo, new String[]{"|"}, false, 0);
        Collection<String> nonEmpty = new ArrayList<>();
        for (String token : split) {
            if (!TextUtils.isEmpty(token)) {
                nonEmpty.add(token);
            }
        }
        LinkedList<String> linkedList = new LinkedList<>(nonEmpty);
        // At least six non-empty tokens are needed: three are taken from the front and two from
        // the back, then get(0) reads the next token; fewer tokens throw.
        String first = linkedList.removeFirst();
        String next = linkedList.removeFirst();
        String end = linkedList.removeFirst();
        String ext0 = linkedList.removeLast();
        String last = linkedList.removeLast();
        // For "a|b|c,d|150,300,500|e|f" the size list is [150, 300, 500], first is "a", next is
        // "b", end is "c,d" and ext0 is "f".
        List<String> sizeList = StringsKt.split(linkedList.get(0), new String[]{","}, false, 0);
        String sizeToken;
        switch (size) {
            case PIC_SIZE_MINI:
                sizeToken = CollectionsKt.first(sizeList);
                break;
            case PIC_SIZE_NORMAL:
                int index2 = sizeList.size() - 2;
                // NORMAL takes the second-to-last size, so 300 in the example; with a single size
                // the index is -1 and the last, and only, entry is used.
                sizeToken = index2 >= 0 && index2 <= CollectionsKt.getLastIndex(sizeList) ? sizeList.get(index2) : CollectionsKt.last(sizeList);
                break;
            case PIC_SIZE_LARGE:
                sizeToken = CollectionsKt.last(sizeList);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The example with LARGE gives "...photo_new/aR500bf.c", where only the part of end before
        // its first comma is kept.
        return "http://cover.example/music/photo_new/" + first + "R" + sizeToken + next + ext0 + "." + CollectionsKt.first(StringsKt.split(end, new String[]{","}, false, 0));
    }

    private CoverUtil() {
    }

    /**
     * Rows are indexed by PicSize (0, 1, 2) and columns by defaultIndex; the ordinal and getSize()
     * give the same value for every constant, so either one selects the same row.
     */
    private static final String[][] albumFileSuffixes = new String[][]{new String[]{"/150_albumpic_", "/150_albumpic_", "/150_albumpic_"}, new String[]{"/300_albumpic_", "/300_albumpic_", "/300_albumpic_"}, new String[]{"/300_albumpic_", "/500_albumpic_", "/500_albumpic_"}};
    private static final String[][] albumDirs = new String[][]{new String[]{"album/", "album/", "album/"}, new String[]{"album_300/", "album_300/", "album_300/"}, new String[]{"album_300/", "album_500/", "album_500/"}};
    private static final String[][] singerDirs = new String[][]{new String[]{"singer_126/", "singer/", "singer/"}, new String[]{"singer_300/", "singer_300/", "singer_300/"}, new String[]{"singer_300/", "singer_500/", "singer_500/"}};
    private static final String[][] singerFileSuffixes = new String[][]{new String[]{"/126_singerpic_", "/150_singerpic_", "/150_singerpic_"}, new String[]{"/300_singerpic_", "/300_singerpic_", "/300_singerpic_"}, new String[]{"/300_singerpic_", "/500_singerpic_", "/500_singerpic_"}};
    private static String albumTypeCode = "T001";
    private static String songTypeCode = "T002";
    private static String albumMidPrefix = "M000";
    private static String songMidPrefix = "M000";
    /**
     * The song and album size tables have only two columns, so defaultIndex must stay below 2 for
     * them.
     */
    private static final String[][] songSizeTable = new String[][]{new String[]{"R150x150", "R150x150"}, new String[]{"R150x150", "R300x300"}, new String[]{"R300x300", "R500x500"}};
    private static final String[][] albumSizeTable = new String[][]{new String[]{"R120x120", "R150x150"}, new String[]{"R150x150", "R300x300"}, new String[]{"R300x300", "R500x500"}};
    /**
     * Every table lookup uses this column, so changing it switches the whole size set at once.
     */
    private static int defaultIndex = 1;

    /**
     * The id and mid fields are never assigned, so getId returns 0 and getMid returns null;
     * picture returns null for every size.
     */
    private static final ImageProvider albumProvider = new ImageProvider() {
        private long id;
        private String mid;

        @Override
        public long getId() {
            return this.id;
        }

        @Override
        public String getMid() {
            return this.mid;
        }

        @Override
        public String picture(PicSize size) {
            return null;
        }

        @Override
        public CoverType coverOf() {
            return CoverType.Album;
        }
    };
    private static final ImageProvider artistProvider = new ImageProvider() {
        private long id;
        private String mid;

        @Override
        public long getId() {
            return this.id;
        }

        @Override
        public String getMid() {
            return this.mid;
        }

        @Override
        public String picture(PicSize size) {
            return null;
        }

        @Override
        public CoverType coverOf() {
            return CoverType.Artist;
        }
    };

    public enum PicSize {
        PIC_SIZE_MINI(0),
        PIC_SIZE_NORMAL(1),
        PIC_SIZE_LARGE(2);

        /**
         * The stored value equals the ordinal for each constant, and getSize() indexes the
         * file-suffix tables.
         */
        private final int size;

        PicSize(int size) {
            this.size = size;
        }

        public final int getSize() {
            return size;
        }
    }

    public enum CoverType {
        Album,
        Artist
    }

    public interface ImageProvider {
        CoverType coverOf();

        long getId();

        String getMid();

        String picture(PicSize size);
    }
}
