package com.tencent.qqmusiccall.backend.user.upload;

import dordara.paradox.data.store.dao.CRUD;

import kotlin.jvm.internal.Intrinsics;

public abstract class UploadEntityDao implements CRUD<UploadEntity> {
    // Uses the interface's default upsert
    public UploadEntity upsert(UploadEntity uploadEntity) {
        Intrinsics.checkParameterIsNotNull(uploadEntity, "value");
        return CRUD.DefaultImpls.upsert(this, uploadEntity);
    }

    /**
     * The implementation returns null when nothing matches and only one entity when several rows
     * do.
     */
    public abstract UploadEntity findByFilePath(String filePath);

    public abstract UploadEntity findByTrimId(long trimId);

    // Deletes the uploads that belong to the given trim
    public abstract void delete(long trimId);
}
