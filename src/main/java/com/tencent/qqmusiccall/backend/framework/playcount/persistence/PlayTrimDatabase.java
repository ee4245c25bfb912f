package com.tencent.qqmusiccall.backend.framework.playcount.persistence;

import androidx.room.RoomDatabase;

/**
 * Room database counting how often each trimmed ring was played (schema version 1).
 */
public abstract class PlayTrimDatabase extends RoomDatabase {

    public abstract PlayTrimDao playTrimDao();
}
