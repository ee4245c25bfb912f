/*
 * Room-backed data access for VideoRingEntity rows. Each write binds entity fields to a prepared
 * SQL statement held by an adapter that the constructor builds once, and runs it inside a database
 * transaction that commits only if no exception escapes. Inserts and updates use OR IGNORE, so a
 * conflicting row is skipped instead of raising an error. Reads acquire a pooled query, bind ring
 * ids, and map each cursor row back into an entity using the same column names and type converter
 * as the writes; a finally block closes the cursor and releases the query.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.video.VideoRingEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class VideoRingDaoImpl extends VideoRingDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<VideoRingEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<VideoRingEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<VideoRingEntity> updateAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;

    public VideoRingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VideoRingEntity>(database) { // from class: com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDaoImpl.1
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, VideoRingEntity entity) {
                // Binds the six columns in the order of the INSERT column list; a null title, file
                // path or picture is written as SQL NULL rather than as an empty string.
                statement.bindLong(1, entity.getRingId());
                // The type is stored as an int via the converter; the read paths reverse it with
                // fromInt, so both directions must keep the same mapping.
                statement.bindLong(2, RingContact.VideoTypeConverter.toInt(entity.getType()));
                statement.bindLong(3, entity.getMediaId());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getLocalFilePath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocalFilePath());
                }
                if (entity.getPicture() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPicture());
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that hits a constraint conflict is not written, and the
                // insert reports -1 for it instead of throwing.
                return "INSERT OR IGNORE INTO `VideoRingEntity` (`ringId`,`type`,`mediaId`,`title`,`localFilePath`,`picture`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VideoRingEntity>(database) { // from class: com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDaoImpl.2
            @Override
            public void bind(SupportSQLiteStatement statement, VideoRingEntity entity) {
                // Only ringId and type identify the row to delete; the entity's other fields are
                // not bound and do not affect which row matches.
                statement.bindLong(1, entity.getRingId());
                statement.bindLong(2, RingContact.VideoTypeConverter.toInt(entity.getType()));
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `VideoRingEntity` WHERE `ringId` = ? AND `type` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoRingEntity>(database) { // from class: com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDaoImpl.3
            @Override
            public void bind(SupportSQLiteStatement statement, VideoRingEntity entity) {
                statement.bindLong(1, entity.getRingId());
                statement.bindLong(2, RingContact.VideoTypeConverter.toInt(entity.getType()));
                statement.bindLong(3, entity.getMediaId());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getLocalFilePath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocalFilePath());
                }
                if (entity.getPicture() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPicture());
                }
                // Positions 1 to 6 carry the new values and 7 to 8 repeat the key for the WHERE
                // clause. For example, an entity with ringId 5 binds 5 at both position 1 and
                // position 7, so the key columns are rewritten with the same values.
                statement.bindLong(7, entity.getRingId());
                statement.bindLong(8, RingContact.VideoTypeConverter.toInt(entity.getType()));
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves the row unchanged when the update would break a constraint, and
                // that row is then not counted as updated.
                return "UPDATE OR IGNORE `VideoRingEntity` SET `ringId` = ?,`type` = ?,`mediaId` = ?,`title` = ?,`localFilePath` = ?,`picture` = ? WHERE `ringId` = ? AND `type` = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) { // from class: com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDaoImpl.4
            @Override
            public String createQuery() {
                return "DELETE FROM VideoRingEntity WHERE ringId=?";
            }
        };
    }

    @Override
    public long insert(VideoRingEntity entity) {
        long id;
        // Room throws here if the call is made inside a coroutine-suspending transaction, since
        // this blocking write would run on a different connection.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row.
            id = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction without the success flag set rolls back, so an exception
            // thrown during the insert leaves no partial write.
            this.database.endTransaction();
        }
        return id;
    }

    @Override // dordara.paradox.data.store.dao.CRUD
    public long[] insertBulk(Collection<? extends VideoRingEntity> entities) {
        long[] ids;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Yields one id per entity in iteration order, with -1 at each position whose row was
            // ignored, and all rows commit or roll back together.
            ids = this.insertionAdapter.insertAndReturnIdsArray(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    @Override // dordara.paradox.data.store.dao.CRUD
    public void delete(VideoRingEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an entity whose ringId and type
            // match no row completes silently.
            this.deletionAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // dordara.paradox.data.store.dao.CRUD
    public int update(VideoRingEntity entity) {
        int i = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is the number of rows matched by ringId and type and then changed: 0 when
            // no row matches or the update was ignored.
            i = 0 + this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // dordara.paradox.data.store.dao.CRUD
    public void deleteBulk(Collection<? extends VideoRingEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDao
    public VideoRingEntity upsert(VideoRingEntity value) {
        this.database.beginTransaction();
        try {
            // Runs the inherited upsert inside this transaction, so all of its database steps
            // commit or roll back as one unit.
            VideoRingEntity upsert = super.upsert(value);
            this.database.setTransactionSuccessful();
            return upsert;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDao
    public VideoRingEntity query(long id) {
        // Filters on ringId alone with LIMIT 1, so if several rows share a ringId but differ in
        // type, only whichever row SQLite returns first is mapped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoRingEntity WHERE ringId=? LIMIT 1", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are resolved once before reading; getColumnIndexOrThrow fails if the
            // result set lacks a column.
            int ringIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
            VideoRingEntity videoRingEntity = null;
            // Returns null when no row has this ringId.
            if (cursor.moveToFirst()) {
                long ringId = cursor.getLong(ringIdIndex);
                // getString returns null for SQL NULL columns, so nullable text fields round-trip
                // as null.
                videoRingEntity = new VideoRingEntity(ringId, RingContact.VideoTypeConverter.fromInt(cursor.getInt(typeIndex)), cursor.getLong(mediaIdIndex), cursor.getString(titleIndex), cursor.getString(localFilePathIndex), cursor.getString(pictureIndex));
            }
            return videoRingEntity;
        } finally {
            cursor.close();
            // Releasing returns the query object to Room's shared pool, so it must not be used
            // after this point.
            query.release();
        }
    }

    @Override // com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.VideoRingDao
    public List<VideoRingEntity> query(long[] ids) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM VideoRingEntity WHERE ringId IN (");
        int length = ids.length;
        // Adds one placeholder per id; for ids {3, 7} the SQL becomes "... WHERE ringId IN (?,?)".
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 0);
        int i = 1;
        // SQLite bind positions are 1-based, hence the counter starting at 1; for {3, 7}, 3 is
        // bound at position 1 and 7 at position 2.
        for (long id : ids) {
            query.bindLong(i, id);
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int ringIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
            // Sized from the row count, which can differ from ids.length: ids with no row add
            // nothing, and a repeated id does not repeat rows.
            ArrayList<VideoRingEntity> arrayList = new ArrayList<>(cursor.getCount());
            // Rows come back in SQLite's order, not in the order of the ids array.
            while (cursor.moveToNext()) {
                long ringId = cursor.getLong(ringIdIndex);
                arrayList.add(new VideoRingEntity(ringId, RingContact.VideoTypeConverter.fromInt(cursor.getInt(typeIndex)), cursor.getLong(mediaIdIndex), cursor.getString(titleIndex), cursor.getString(localFilePathIndex), cursor.getString(pictureIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
