package com.tencent.qqmusiccall.frontend.usecase.video.gson;

import com.google.gson.annotations.SerializedName;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0015\n\u0002\b\u000b\u0018\u00002\u00020\u0001B3\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bR\u0018\u0010\t\u001a\u0004\u0018\u00010\n8\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0016\u0010\u0005\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0007\u001a\u00020\b8\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0016\u0010\u0004\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0013\u00a8\u0006\u0015", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/video/gson/VideoRing;", "Ljava/io/Serializable;", "picUrl", "", "name", "id", "", "media", "Lcom/tencent/qqmusiccall/frontend/usecase/video/gson/Media;", "categories", "", "(Ljava/lang/String;Ljava/lang/String;JLcom/tencent/qqmusiccall/frontend/usecase/video/gson/Media;[I)V", "getCategories", "()[I", "getId", "()J", "getMedia", "()Lcom/tencent/qqmusiccall/frontend/usecase/video/gson/Media;", "getName", "()Ljava/lang/String;", "getPicUrl", "app_release"})
public final class VideoRing implements Serializable {

    @SerializedName("categories")
    private final int[] categories;

    @SerializedName("id")
    private final long id;

    @SerializedName("media")
    private final Media media;

    @SerializedName("name")
    private final String name;

    @SerializedName("picUrl")
    private final String picUrl;

    public VideoRing(String picUrl, String name, long id, Media media, int[] categories) {
        Intrinsics.checkParameterIsNotNull(picUrl, "picUrl");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(media, "media");
        this.picUrl = picUrl;
        this.name = name;
        this.id = id;
        this.media = media;
        this.categories = categories;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final long getId() {
        return this.id;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final int[] getCategories() {
        return this.categories;
    }
}
