/*
 * Row model for an upload record that ties a file path to a trim id under a numeric id. Equality,
 * hashing and text cover all three fields, so hash-based collections treat it consistently with
 * equals.
 */
package com.tencent.qqmusiccall.backend.user.upload;

import kotlin.jvm.internal.Intrinsics;

public final class UploadEntity {
    private long id;

    private final String filePath;

    private final long trimId;

    public UploadEntity(long id, String filePath, long trimId) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        this.id = id;
        this.filePath = filePath;
        this.trimId = trimId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final long getTrimId() {
        return this.trimId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UploadEntity) {
                UploadEntity uploadEntity = (UploadEntity) obj;
                // The id is compared too, so two records with the same path and trim id but
                // different ids are not equal.
                if (this.id == uploadEntity.id && Intrinsics.areEqual(this.filePath, uploadEntity.filePath) && this.trimId == uploadEntity.trimId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        String filePath = this.filePath;
        // Each long folds its high and low 32 bits together with XOR before the 31-multiplier
        // mixing; for id 1, the first term is 1 * 31 = 31, the path hash is added, and the sum is
        // multiplied by 31 again.
        int result = ((((int) (id ^ (id >>> 32))) * 31) + (filePath != null ? filePath.hashCode() : 0)) * 31;
        long trimId = this.trimId;
        return result + (((int) (trimId >>> 32)) ^ ((int) trimId));
    }

    @Override
    public String toString() {
        return "UploadEntity(id=" + this.id + ", filePath=" + this.filePath + ", trimId=" + this.trimId + ")";
    }
}
