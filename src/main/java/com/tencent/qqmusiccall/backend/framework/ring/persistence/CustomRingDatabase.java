package com.tencent.qqmusiccall.backend.framework.ring.persistence;

import androidx.room.RoomDatabase;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.BaseRingDao;
import com.tencent.qqmusiccall.backend.user.dao.UploadDao;

/**
 * The implementation creates each DAO lazily, once per database instance.
 */
public abstract class CustomRingDatabase extends RoomDatabase {

    public abstract BaseRingDao videoRingDao();
    public abstract UploadDao uploadDao();
}
