/*
 * Declares the Room database for ring and upload records, with one abstract accessor per DAO that
 * a concrete subclass must supply.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence;

import androidx.room.RoomDatabase;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.BaseRingDao;
import com.tencent.qqmusiccall.backend.user.upload.UploadEntityDao;

public abstract class CustomRingDatabase extends RoomDatabase {

    public abstract BaseRingDao getRingtoneDao();
    public abstract UploadEntityDao uploadDao();
}
