package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the RingContact table (schema version 2): ContactEntity's columns plus the kind of the
 * contact's video ring. contactId is the primary key; id 0 is the "all contacts" entry.
 */
public final class RingContact {
    private final long contactId;
    private final String contactName;
    private final String contactNumber;
    private final String pinyin;
    private String ringName;
    private long ringId;
    private String ringUri;
    private long videoId;
    private RingDetail.SourceKind videoType;
    private String videoName;

    public RingContact(long contactId, String contactName, String contactNumber, String pinyin, String ringName, long ringId, String ringUri, long videoId, RingDetail.SourceKind videoType, String videoName) {
        Intrinsics.checkParameterIsNotNull(contactName, "contactName");
        Intrinsics.checkParameterIsNotNull(contactNumber, "contactNumber");
        Intrinsics.checkParameterIsNotNull(pinyin, "pinyin");
        Intrinsics.checkParameterIsNotNull(ringName, "ringName");
        Intrinsics.checkParameterIsNotNull(ringUri, "ringUri");
        Intrinsics.checkParameterIsNotNull(videoType, "videoType");
        Intrinsics.checkParameterIsNotNull(videoName, "videoName");
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.pinyin = pinyin;
        this.ringName = ringName;
        this.ringId = ringId;
        this.ringUri = ringUri;
        this.videoId = videoId;
        this.videoType = videoType;
        this.videoName = videoName;
    }

    public final long getContactId() {
        return this.contactId;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getRingName() {
        return this.ringName;
    }

    public final void setRingName(String ringName) {
        Intrinsics.checkParameterIsNotNull(ringName, "<set-?>");
        this.ringName = ringName;
    }

    public final long getRingId() {
        return this.ringId;
    }

    public final void setRingId(long ringId) {
        this.ringId = ringId;
    }

    public final String getRingUri() {
        return this.ringUri;
    }

    public final void setRingUri(String ringUri) {
        Intrinsics.checkParameterIsNotNull(ringUri, "<set-?>");
        this.ringUri = ringUri;
    }

    public final long getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public final RingDetail.SourceKind getVideoType() {
        return this.videoType;
    }

    public final void setVideoType(RingDetail.SourceKind videoType) {
        Intrinsics.checkParameterIsNotNull(videoType, "<set-?>");
        this.videoType = videoType;
    }

    public final String getVideoName() {
        return this.videoName;
    }

    public final void setVideoName(String videoName) {
        Intrinsics.checkParameterIsNotNull(videoName, "<set-?>");
        this.videoName = videoName;
    }

    public String toString() {
        return "RingContact(contactId=" + this.contactId + ", contactName=" + this.contactName + ", contactNumber=" + this.contactNumber + ", pinyin=" + this.pinyin + ", ringName=" + this.ringName + ", ringId=" + this.ringId + ", ringUri=" + this.ringUri + ", videoId=" + this.videoId + ", videoType=" + this.videoType + ", videoName=" + this.videoName + ")";
    }

    /**
     * Room type converter of the videoType column: a kind is stored as its ordinal.
     */
    public static final class VideoTypeConverter {
        private VideoTypeConverter() {
        }

        public static int fromSourceKind(RingDetail.SourceKind kind) {
            Intrinsics.checkParameterIsNotNull(kind, "kind");
            return kind.ordinal();
        }

        public static RingDetail.SourceKind toSourceKind(int value) {
            return RingDetail.SourceKind.values()[value];
        }
    }
}
