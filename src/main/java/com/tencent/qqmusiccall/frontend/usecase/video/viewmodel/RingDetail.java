package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;

/**
 * A video ring shown in the detail screens: its id and where it comes from (as a contact's stored
 * video ring records them, RingContact.videoType), its media, title, counts and cover, and the
 * local file it plays from when it has one. Passed between screens as ARG_RING_DETAIL.
 */
public class RingDetail implements Parcelable {
    private final VideoRingId videoRingId;
    private final long mediaId;
    private final String title;
    private final long viewCount;
    private final long favCount;
    private final long shareCount;
    private final boolean isFav;
    private final String coverUrl;
    private final String localFilePath;
    private final VideoRingId source;

    public RingDetail(VideoRingId videoRingId, long mediaId, String title, long viewCount, long favCount, long shareCount,
                      boolean isFav, String coverUrl, String localFilePath, VideoRingId source) {
        this.videoRingId = videoRingId;
        this.mediaId = mediaId;
        this.title = title;
        this.viewCount = viewCount;
        this.favCount = favCount;
        this.shareCount = shareCount;
        this.isFav = isFav;
        this.coverUrl = coverUrl;
        this.localFilePath = localFilePath;
        this.source = source != null ? source : videoRingId;
    }

    public RingDetail(VideoRingId videoRingId, long mediaId, String title, long viewCount, long favCount, long shareCount,
                      boolean isFav, String coverUrl) {
        this(videoRingId, mediaId, title, viewCount, favCount, shareCount, isFav, coverUrl, null, null);
    }

    public RingDetail(VideoRingItemData item) {
        this(new VideoRingId(item.getVideoRing().getId(), SourceKind.Call), item.getVideoRing().getMedia().getTrimId(),
                item.getVideoRing().getName(), item.getStats().getViewCount(), item.getStats().getFavCount(),
                item.getStats().getShareCount(), item.isFav(), item.getVideoRing().getPicUrl());
    }

    public final VideoRingId getVideoRingId() {
        return this.videoRingId;
    }

    public final long getId() {
        return this.videoRingId.getId();
    }

    /** The ids a report names this ring by: its own and its media's. */
    public final java.util.List<Long> getIds() {
        return java.util.Arrays.asList(getId(), this.mediaId);
    }

    public final long getMediaId() {
        return this.mediaId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getViewCount() {
        return this.viewCount;
    }

    public final long getFavCount() {
        return this.favCount;
    }

    public final long getShareCount() {
        return this.shareCount;
    }

    public final boolean isFav() {
        return this.isFav;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getLocalFilePath() {
        return this.localFilePath;
    }

    public final VideoRingId getSource() {
        return this.source;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.videoRingId.getId());
        out.writeInt(this.videoRingId.getKind().ordinal());
        out.writeLong(this.mediaId);
        out.writeString(this.title);
        out.writeLong(this.viewCount);
        out.writeLong(this.favCount);
        out.writeLong(this.shareCount);
        out.writeInt(this.isFav ? 1 : 0);
        out.writeString(this.coverUrl);
        out.writeString(this.localFilePath);
        out.writeLong(this.source.getId());
        out.writeInt(this.source.getKind().ordinal());
    }

    public static final Parcelable.Creator<RingDetail> CREATOR = new Parcelable.Creator<RingDetail>() {
        public RingDetail createFromParcel(Parcel in) {
            VideoRingId id = new VideoRingId(in.readLong(), SourceKind.values()[in.readInt()]);
            return new VideoRingDetailViewModel.RingDetail(id, in.readLong(), in.readString(), in.readLong(), in.readLong(),
                    in.readLong(), in.readInt() != 0, in.readString(), in.readString(),
                    new VideoRingId(in.readLong(), SourceKind.values()[in.readInt()]));
        }

        public RingDetail[] newArray(int size) {
            return new RingDetail[size];
        }
    };

    public enum SourceKind {
        Call
    }

    public static final class VideoRingId {
        private final long id;
        private final SourceKind kind;

        public VideoRingId(long id, SourceKind kind) {
            this.id = id;
            this.kind = kind;
        }

        public final long getId() {
            return this.id;
        }

        public final SourceKind getKind() {
            return this.kind;
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof VideoRingId && this.id == ((VideoRingId) other).id && this.kind == ((VideoRingId) other).kind);
        }

        public int hashCode() {
            return Long.hashCode(this.id) * 31 + (this.kind != null ? this.kind.hashCode() : 0);
        }
    }
}
