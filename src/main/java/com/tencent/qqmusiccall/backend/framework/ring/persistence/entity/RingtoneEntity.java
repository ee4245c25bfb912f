/*
 * Holds one ringtone record: an id, a trim id, a title, a local file path and a picture string,
 * each read back through a getter. The text fields are private, are set only in the constructor
 * after a null check, and have no setters here, so their getters never return null.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence.entity;

import kotlin.jvm.internal.Intrinsics;

public final class RingtoneEntity {
    private final long id;

    private final long trimId;

    private String title;

    private String localFilePath;

    private String picture;

    /**
     * Each string is checked before any field is assigned, so a null argument throws and no object
     * is built.
     */
    public RingtoneEntity(long id, long trimId, String title, String localFilePath, String picture) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(localFilePath, "localFilePath");
        Intrinsics.checkParameterIsNotNull(picture, "picture");
        this.id = id;
        this.trimId = trimId;
        this.title = title;
        this.localFilePath = localFilePath;
        this.picture = picture;
    }

    public final long getTrimId() {
        return this.trimId;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLocalFilePath() {
        return this.localFilePath;
    }

    public final String getTitle() {
        return this.title;
    }
}
