package com.tencent.qqmusiccall.frontend.usecase.video.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The media of a video ring as the server sends it: the id of its trim.
 */
public final class Media implements Serializable {
    @SerializedName("trimId")
    private final long trimId;

    public Media(long trimId) {
        this.trimId = trimId;
    }

    public final long getTrimId() {
        return this.trimId;
    }
}
