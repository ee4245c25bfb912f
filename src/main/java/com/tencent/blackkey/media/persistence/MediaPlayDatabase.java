package com.tencent.blackkey.media.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tencent.blackkey.media.persistence.dao.PlayListDao;
import com.tencent.blackkey.media.persistence.dao.PlayListPlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionPlayListDao;
import com.tencent.blackkey.media.session.MediaPlayDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b'\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&J\b\u0010\u0005\u001a\u00020\u0006H&J\b\u0010\u0007\u001a\u00020\bH&J\b\u0010\t\u001a\u00020\nH&J\b\u0010\u000b\u001a\u00020\fH&J\b\u0010\r\u001a\u00020\u000eH&\u00a8\u0006\u0010"}, d2 = {"Lcom/tencent/blackkey/media/persistence/MediaPlayDatabase;", "Landroidx/room/RoomDatabase;", "()V", "mediaPlayDao", "Lcom/tencent/blackkey/media/session/MediaPlayDao;", "playListDao", "Lcom/tencent/blackkey/media/persistence/dao/PlayListDao;", "playListPlayMediaDao", "Lcom/tencent/blackkey/media/persistence/dao/PlayListPlayMediaDao;", "playMediaDao", "Lcom/tencent/blackkey/media/persistence/dao/PlayMediaDao;", "playSessionDao", "Lcom/tencent/blackkey/media/persistence/dao/PlaySessionDao;", "playSessionPlayListDao", "Lcom/tencent/blackkey/media/persistence/dao/PlaySessionPlayListDao;", "Companion", "player_release"})
public abstract class MediaPlayDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    // Schema migrations from version 1 to 2 and from 2 to 3.
    private static final Migration[] migrations = new Migration[]{new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PlaySession ADD COLUMN globalMediaPath TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE PlaySession ADD COLUMN topId INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PlaySession ADD COLUMN topType INTEGER NOT NULL DEFAULT 0");
        }
    }, new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PlayMedia ADD COLUMN isNextPlay INTEGER NOT NULL DEFAULT 0");
        }
    }};

    public static final Migration[] getMigrations() {
        return migrations;
    }

    public abstract PlaySessionDao playSessionDao();

    public abstract PlayListDao playListDao();

    public abstract PlayMediaDao playMediaDao();

    public abstract PlayListPlayMediaDao playListPlayMediaDao();

    public abstract PlaySessionPlayListDao playSessionPlayListDao();

    public abstract MediaPlayDao mediaPlayDao();

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0019\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\n\n\u0002\u0010\b\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\t"}, d2 = {"Lcom/tencent/blackkey/media/persistence/MediaPlayDatabase$Companion;", "", "()V", "migrations", "", "Landroidx/room/migration/Migration;", "getMigrations", "()[Landroidx/room/migration/Migration;", "[Landroidx/room/migration/Migration;", "player_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Migration[] getMigrations() {
            return migrations;
        }
    }
}
