package com.tencent.qqmusiccall.backend.ring;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\t\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B1\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\b\b\u0002\u0010\u000b\u001a\u00020\b\u0012\b\b\u0002\u0010\f\u001a\u00020\r\u00a2\u0006\u0002\u0010\u000eR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0011\u0010\f\u001a\u00020\r\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u000b\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0010\u00a8\u0006\u0016", d2 = {"Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;",
        "Lcom/tencent/component/song/SongInfo;", "ringInfoGson",
        "Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfoGson;",
        "(Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfoGson;)V", "songInfoGson",
        "Lcom/tencent/component/song/remotesource/entity/SongInfoGson;", "coverImage", "", "enableRingtoneCard", "",
        "subtitle", "qqSongId", "",
        "(Lcom/tencent/component/song/remotesource/entity/SongInfoGson;Ljava/lang/String;ZLjava/lang/String;J)V",
        "getCoverImage", "()Ljava/lang/String;", "getEnableRingtoneCard", "()Z", "getQqSongId", "()J", "getSubtitle",
        "app_release"})
public final class RingSongInfo extends com.tencent.component.song.SongHandle {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String coverImage;
    private final boolean enableRingtoneCard;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String subtitle;
    private final long qqSongId;
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCoverImage() {
        return coverImage;
    }
    
    public final boolean getEnableRingtoneCard() {
        return enableRingtoneCard;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSubtitle() {
        return subtitle;
    }
    
    public final long getQqSongId() {
        return qqSongId;
    }
    
    public RingSongInfo(@org.jetbrains.annotations.NotNull()
    com.tencent.component.song.model.SongInfo songInfoGson, @org.jetbrains.annotations.NotNull()
    java.lang.String coverImage, boolean enableRingtoneCard, @org.jetbrains.annotations.NotNull()
    java.lang.String subtitle, long qqSongId) {
        super(songInfoGson);
        this.coverImage = coverImage;
        this.enableRingtoneCard = enableRingtoneCard;
        this.subtitle = subtitle;
        this.qqSongId = qqSongId;
    }
    
    public RingSongInfo(@org.jetbrains.annotations.NotNull()
    com.tencent.qqmusiccall.backend.entities.ring.RingInfoGson ringInfoGson) {
        this(ringInfoGson, ringInfoGson.getCoverImage(), false, ringInfoGson.getSubtitle(), ringInfoGson.getQqSongId());
    }
}
