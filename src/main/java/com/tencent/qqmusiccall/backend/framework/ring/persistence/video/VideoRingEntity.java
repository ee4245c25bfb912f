/*
 * Holds one video ring's record: its ring and media ids, its video ring type, and its title, local
 * file path and picture strings. The constructor sets all six fields and the getters only read
 * them.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence.video;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

public final class VideoRingEntity {
    
    private final long ringId;
    
    private final RingDetail.VideoRingType type;
    
    private final long mediaId;
    
    /**
     * These three fields are not final, but no setter is shown, so they keep the values the
     * constructor stores.
     */
    private java.lang.String title;
    private java.lang.String localFilePath;
    private java.lang.String picture;
    
    public final long getRingId() {
        return ringId;
    }
    
    public final RingDetail.VideoRingType getType() {
        return type;
    }
    
    public final long getMediaId() {
        return mediaId;
    }
    
    public final java.lang.String getTitle() {
        return title;
    }
    
    public final java.lang.String getLocalFilePath() {
        return localFilePath;
    }
    
    public final java.lang.String getPicture() {
        return picture;
    }
    
    /**
     * Stores each argument exactly as given, with no null, empty or range check, so a null type or
     * path reaches the getters unchanged.
     */
    public VideoRingEntity(long ringId, RingDetail.VideoRingType type, long mediaId, java.lang.String title,
    java.lang.String localFilePath, java.lang.String picture) {
        super();
        this.ringId = ringId;
        this.type = type;
        this.mediaId = mediaId;
        this.title = title;
        this.localFilePath = localFilePath;
        this.picture = picture;
    }
}
