/*
 * Implements the user data access methods on a Room database with a single User table, whose uin
 * column identifies rows for deletes and updates. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared clear statement, all on the same database. Each
 * write method wraps its call in a transaction that is marked successful only after the call
 * returns, so an exception leaves it unmarked and endTransaction rolls the write back. upsert runs
 * the superclass logic inside such a transaction. getUser reads at most one row and rebuilds a
 * User, decoding gender and login type through their converters.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

public final class UserDaoImpl extends UserDao {
    /**
     * Database every adapter, statement and query below runs against; the write methods open and
     * close their transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * Inserts with INSERT OR IGNORE, so a row that hits a key or constraint conflict is skipped
     * instead of replacing the stored row or throwing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUser;

    /**
     * Deletes by uin only; the other fields of the passed User play no part in matching.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

    /**
     * Rewrites a whole row, located by its uin.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

    /**
     * Shared statement for clear; it is acquired and released on every call so one compiled
     * statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public UserDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `User`(`openId`,`wxUnionId`,`refreshToken`,`musicKey`,`accessToken`,`accessTokenExpiredTime`,`name`,`avatar`,`personality`,`gender`,`birth`,`vip_flag`,`vip_level`,`vip_start_time`,`vip_end_time`,`uin`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds in the column order of the INSERT text, so positions 1 to 17 must stay aligned
            // with that column list; nullable string fields get bindNull rather than bindString.
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getOpenId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOpenId());
                }
                if (value.getWxUnionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWxUnionId());
                }
                if (value.getRefreshToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRefreshToken());
                }
                if (value.getMusicKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMusicKey());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccessToken());
                }
                // Primitive numeric fields are bound directly, with no null branch.
                stmt.bindLong(6, value.getAccessTokenExpiredTime());
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatar());
                }
                if (value.getPersonality() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPersonality());
                }
                // Gender is stored as its integer code, for example FEMALE binds 2; a null gender
                // would throw inside the converter.
                stmt.bindLong(10, GenderConverter.toInt(value.getGender()));
                stmt.bindLong(11, value.getBirth());
                stmt.bindLong(12, value.getVipFlag());
                stmt.bindLong(13, value.getVipLevel());
                if (value.getVipStartTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVipStartTime());
                }
                if (value.getVipEndTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVipEndTime());
                }
                if (value.getUin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUin());
                }
                // Type is stored through getValue and not getServerValue, for example QQ binds 3.
                stmt.bindLong(17, LoginTypeConverter.toInt(value.getType()));
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `User` WHERE `uin` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // A null uin binds NULL, and since `uin = NULL` is never true in SQL, such a call
                // deletes nothing.
                if (value.getUin() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUin());
                }
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Sets all seventeen columns, including uin itself, on the row matching the
                // eighteenth parameter. Because the new uin and the WHERE uin come from the same
                // getter, this statement cannot move a row to a different uin. OR IGNORE makes a
                // conflicting update change nothing instead of throwing.
                return "UPDATE OR IGNORE `User` SET `openId` = ?,`wxUnionId` = ?,`refreshToken` = ?,`musicKey` = ?,`accessToken` = ?,`accessTokenExpiredTime` = ?,`name` = ?,`avatar` = ?,`personality` = ?,`gender` = ?,`birth` = ?,`vip_flag` = ?,`vip_level` = ?,`vip_start_time` = ?,`vip_end_time` = ?,`uin` = ?,`type` = ? WHERE `uin` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getOpenId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOpenId());
                }
                if (value.getWxUnionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWxUnionId());
                }
                if (value.getRefreshToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRefreshToken());
                }
                if (value.getMusicKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMusicKey());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccessToken());
                }
                stmt.bindLong(6, value.getAccessTokenExpiredTime());
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatar());
                }
                if (value.getPersonality() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPersonality());
                }
                // Same encoding as the insert: gender and type are written as their stored
                // integers.
                stmt.bindLong(10, GenderConverter.toInt(value.getGender()));
                stmt.bindLong(11, value.getBirth());
                stmt.bindLong(12, value.getVipFlag());
                stmt.bindLong(13, value.getVipLevel());
                if (value.getVipStartTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVipStartTime());
                }
                if (value.getVipEndTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVipEndTime());
                }
                if (value.getUin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUin());
                }
                stmt.bindLong(17, LoginTypeConverter.toInt(value.getType()));
                // Parameter 18 is the WHERE key; a null uin matches no row, so the update reports
                // 0.
                if (value.getUin() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUin());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every stored user is removed.
                final String _query = "DELETE FROM User";
                return _query;
            }
        };
    }

    @Override
    public long insert(User user) {
        __db.beginTransaction();
        try {
            // Returns the new row id; when OR IGNORE skips the row, Room reports -1.
            long _result = __insertionAdapterOfUser.insertAndReturnId(user);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<User> users) {
        __db.beginTransaction();
        try {
            // Ids come back in the collection's iteration order. All inserts share one
            // transaction, so an exception partway through rolls back every earlier insert in the
            // batch; rows skipped by OR IGNORE do not throw.
            long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(users);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(User user) {
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so the caller cannot tell whether a row
            // matched.
            __deletionAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(User user) {
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows changed, so the result is 0 when no row has the
            // user's uin or the update was ignored.
            _total += __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<User> users) {
        __db.beginTransaction();
        try {
            // Updates each user in turn within one transaction; the per-row counts are not
            // returned, and an exception undoes the earlier updates in the batch.
            __updateAdapterOfUser.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public User upsert(User user) {
        __db.beginTransaction();
        try {
            // The inherited upsert runs inside this transaction, so any writes it makes on this
            // database commit or roll back together.
            User _result = super.upsert(user);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the shared slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public User getUser() {
        // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, so when several
        // users are stored this query does not define which one comes back.
        final String _sql = "SELECT * FROM User LIMIT 1";
        // Zero bind arguments, because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name before the cursor moves; getColumnIndexOrThrow
            // throws IllegalArgumentException if the table lacks a named column.
            final int _cursorIndexOfOpenId = _cursor.getColumnIndexOrThrow("openId");
            final int _cursorIndexOfWxUnionId = _cursor.getColumnIndexOrThrow("wxUnionId");
            final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
            final int _cursorIndexOfMusicKey = _cursor.getColumnIndexOrThrow("musicKey");
            final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
            final int _cursorIndexOfAccessTokenExpiredTime = _cursor.getColumnIndexOrThrow("accessTokenExpiredTime");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfPersonality = _cursor.getColumnIndexOrThrow("personality");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfBirth = _cursor.getColumnIndexOrThrow("birth");
            final int _cursorIndexOfVipFlag = _cursor.getColumnIndexOrThrow("vip_flag");
            final int _cursorIndexOfVipLevel = _cursor.getColumnIndexOrThrow("vip_level");
            final int _cursorIndexOfVipStartTime = _cursor.getColumnIndexOrThrow("vip_start_time");
            final int _cursorIndexOfVipEndTime = _cursor.getColumnIndexOrThrow("vip_end_time");
            final int _cursorIndexOfUin = _cursor.getColumnIndexOrThrow("uin");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final User _result;
            // On an empty table the cursor cannot move to a first row, and the method returns
            // null.
            if (_cursor.moveToFirst()) {
                final String _tmpUin;
                _tmpUin = _cursor.getString(_cursorIndexOfUin);
                final LoginType _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                // An unknown stored type code throws NoSuchElementException here, aborting the
                // whole read.
                _tmpType = LoginTypeConverter.toLoginType(_tmp);
                // uin and type go through the constructor; every other column is applied
                // afterwards through setters.
                _result = new User(_tmpUin,_tmpType);
                final String _tmpOpenId;
                _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
                _result.setOpenId(_tmpOpenId);
                final String _tmpWxUnionId;
                _tmpWxUnionId = _cursor.getString(_cursorIndexOfWxUnionId);
                _result.setWxUnionId(_tmpWxUnionId);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _result.setRefreshToken(_tmpRefreshToken);
                final String _tmpMusicKey;
                _tmpMusicKey = _cursor.getString(_cursorIndexOfMusicKey);
                _result.setMusicKey(_tmpMusicKey);
                final String _tmpAccessToken;
                _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                _result.setAccessToken(_tmpAccessToken);
                final long _tmpAccessTokenExpiredTime;
                _tmpAccessTokenExpiredTime = _cursor.getLong(_cursorIndexOfAccessTokenExpiredTime);
                _result.setAccessTokenExpiredTime(_tmpAccessTokenExpiredTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final String _tmpPersonality;
                _tmpPersonality = _cursor.getString(_cursorIndexOfPersonality);
                _result.setPersonality(_tmpPersonality);
                final Gender _tmpGender;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
                // An unrecognised gender integer decodes as SECRET instead of failing, unlike the
                // type column above.
                _tmpGender = GenderConverter.toGender(_tmp_1);
                _result.setGender(_tmpGender);
                final long _tmpBirth;
                _tmpBirth = _cursor.getLong(_cursorIndexOfBirth);
                _result.setBirth(_tmpBirth);
                final int _tmpVip_flag;
                _tmpVip_flag = _cursor.getInt(_cursorIndexOfVipFlag);
                _result.setVipFlag(_tmpVip_flag);
                final int _tmpVip_level;
                _tmpVip_level = _cursor.getInt(_cursorIndexOfVipLevel);
                _result.setVipLevel(_tmpVip_level);
                final String _tmpVip_start_time;
                _tmpVip_start_time = _cursor.getString(_cursorIndexOfVipStartTime);
                _result.setVipStartTime(_tmpVip_start_time);
                final String _tmpVip_end_time;
                _tmpVip_end_time = _cursor.getString(_cursorIndexOfVipEndTime);
                _result.setVipEndTime(_tmpVip_end_time);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and query are released in finally, so the pooled RoomSQLiteQuery goes back
            // even when reading or decoding throws.
            _cursor.close();
            _statement.release();
        }
    }
}
