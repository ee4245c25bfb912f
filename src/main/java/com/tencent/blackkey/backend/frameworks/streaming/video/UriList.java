/*
 * Holds the candidate video streams for one media id, grouped by format and quality, with each
 * group keeping an ordered list of fallback URIs and a cursor. Companion.create builds a list from
 * an Mp4Group, turning each Mp4Url into at most one group of parsed, non-blank URIs taken from
 * either the free-flow or the normal URLs. Callers pick a group with findUri or step down with
 * findLowerUri, then walk that group's URIs with getUri and moveNext. The cursor in VideoUri is
 * the only state that changes after construction, and equals and hashCode leave it out.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.video.VideoUrls;
import com.tencent.blackkey.log.AppLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UriList {
    public static final Companion Companion = new Companion(null);
    private static String TAG = "UriList";
    private final long mediaId;
    private final List<VideoUri> uriList;

    public UriList(long mediaId, List<VideoUri> uriList) {
        this.mediaId = mediaId;
        this.uriList = uriList;
    }

    public final long getMediaId() {
        return this.mediaId;
    }

    public final List<VideoUri> getUriList() {
        return this.uriList;
    }

    /* Looks from the highest quality down for the given format: an equal quality, or else the first one not above maxQuality. */
    public final VideoUri findUri(VideoFormat format, VideoQuality maxQuality, boolean isLosslessQuality) {
        // Sorting a sequence view on each call leaves uriList's own order untouched; with groups
        // at qualities A > B > C, maxQuality B and isLosslessQuality false, A is skipped and B
        // returned.
        Iterator<VideoUri> iterator = SequencesKt.sortedWith(CollectionsKt.asSequence(this.uriList), new QualitySortComparator<VideoUri>()).iterator();
        while (iterator.hasNext()) {
            VideoUri videoUri = iterator.next();
            // In lossless mode only an exact quality match counts, so when maxQuality is absent
            // the result is null rather than a lower group.
            if (videoUri.getFormat() == format
                    && (isLosslessQuality ? videoUri.getQuality() == maxQuality : videoUri.getQuality().compareTo(maxQuality) <= 0)) {
                return videoUri;
            }
        }
        return null;
    }

    /* The highest quality of the given format that is below start. */
    public final VideoUri findLowerUri(VideoFormat format, VideoQuality start) {
        // A NULL start returns null before any search is made.
        if (start == VideoQuality.NULL) {
            return null;
        }
        Iterator<VideoUri> iterator = SequencesKt.sortedWith(CollectionsKt.asSequence(this.uriList), new QualityOrderComparator<VideoUri>()).iterator();
        while (iterator.hasNext()) {
            VideoUri videoUri = iterator.next();
            // Descending order makes the first match the closest lower group: with A > B > C and
            // start A, B is returned; with start C, null.
            if (videoUri.getFormat() == format && videoUri.getQuality().compareTo(start) < 0) {
                return videoUri;
            }
        }
        return null;
    }

    public static final class VideoUri {
        /**
         * Cursor into uris; it starts at 0, only moveNext changes it, and it only moves forward.
         */
        private int index;
        private final VideoFormat format;
        private final VideoQuality quality;
        private final List<Uri> uris;

        public VideoUri(List<? extends Uri> uriList, VideoQuality quality, VideoFormat format) {
            this.uris = (List<Uri>) uriList;
            this.quality = quality;
            this.format = format;
        }

        public final VideoQuality getQuality() {
            return this.quality;
        }

        public final VideoFormat getFormat() {
            return this.format;
        }

        public final Uri getUri() {
            // getOrNull returns null instead of throwing when the cursor is outside the list.
            return CollectionsKt.getOrNull(this.uris, this.index);
        }

        public final boolean moveNext() {
            // Stops at the last element: with three uris the cursor goes 0, 1, 2, and the next
            // call returns false and leaves it at 2.
            if (this.index + 1 == this.uris.size()) {
                return false;
            }
            this.index++;
            return true;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof VideoUri) && Intrinsics.areEqual(this.uris, ((VideoUri) other).uris) && Intrinsics.areEqual(this.quality, ((VideoUri) other).quality) && Intrinsics.areEqual(this.format, ((VideoUri) other).format));
        }

        @Override
        public int hashCode() {
            return ((((this.uris != null ? this.uris.hashCode() : 0) * 31 + (this.quality != null ? this.quality.hashCode() : 0)) * 31) + (this.format != null ? this.format.hashCode() : 0));
        }

        public String toString() {
            return "VideoUri(uriList=" + this.uris + ", quality=" + this.quality + ", format=" + this.format + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof UriList) && this.mediaId == ((UriList) other).mediaId && Intrinsics.areEqual(this.uriList, ((UriList) other).uriList));
    }

    @Override
    public int hashCode() {
        return ((int) (this.mediaId ^ (this.mediaId >>> 32)) * 31) + (this.uriList != null ? this.uriList.hashCode() : 0);
    }

    public String toString() {
        return "UriList(mediaId=" + this.mediaId + ", uriList=" + this.uriList + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each Mp4Url contributes at most one VideoUri, in the order of item.mp4Urls; entries with
         * nothing usable are only logged, so the result may be empty.
         */
        public final UriList create(long mediaId, VideoUrls.Mp4Group item, boolean isFreeFlow) {
            ArrayList<VideoUri> uris = new ArrayList<>();
            List<VideoUrls.Mp4Group.Mp4Url> list = item.mp4Urls;
            for (VideoUrls.Mp4Group.Mp4Url mp4 : list) {
                Companion companion = UriList.Companion;
                companion.addUris(mp4, uris, VideoFormat.Mp4, isFreeFlow);
            }
            return new UriList(mediaId, uris);
        }

        private final void addUris(VideoUrls.Mp4Group.Mp4Url mp4UrlInfo, ArrayList<VideoUri> uris, VideoFormat format, boolean isFreeFlow) {
            List<String> uri;
            // Every group built here is tagged with quality P270.
            VideoQuality quality = VideoQuality.P270;
            // isFreeFlow selects freeFlowUrls instead of urls; the other list is not read.
            if (isFreeFlow) {
                uri = mp4UrlInfo.freeFlowUrls;
            } else {
                uri = mp4UrlInfo.urls;
            }
            // An empty list, or one holding only blank strings, falls through to the warning at
            // the end and adds nothing.
            if (!uri.isEmpty()) {
                boolean allBlank = true;
                for (String url : uri) {
                    if (!StringsKt.isBlank(url)) {
                        allBlank = false;
                        break;
                    }
                }
                if (!allBlank) {
                    List<String> invalidUris = new ArrayList<>();
                    List<String> nonBlankUris = new ArrayList<>();
                    for (String url : uri) {
                        if (!StringsKt.isBlank(url)) {
                            nonBlankUris.add(url);
                        }
                    }
                    // Strings that make Uri.parse throw are collected for the warning and dropped;
                    // the rest keep their original order.
                    List<Uri> groupUris = new ArrayList<>();
                    for (String url : nonBlankUris) {
                        Uri parsed;
                        try {
                            parsed = Uri.parse(url);
                        } catch (Exception e) {
                            invalidUris.add(url);
                            parsed = null;
                        }
                        if (parsed != null) {
                            groupUris.add(parsed);
                        }
                    }
                    // The count is compared with the raw list, blanks included, so a blank entry
                    // alone also triggers this warning, with an empty invalid list.
                    if (groupUris.size() != uri.size()) {
                        AppLogger.logger.warn(UriList.TAG, "some uri is invalid: " + invalidUris);
                    }
                    uris.add(new VideoUri(groupUris, quality, format));
                    // Returning here skips the no-url warning once a group has been added.
                    return;
                }
            }
            AppLogger.logger.warn(UriList.TAG, "no url in GetMvUrlGson.Item.MvUrl. format: " + format + ", quality: " + quality + ". freeflow: " + isFreeFlow);
        }
    }
}
