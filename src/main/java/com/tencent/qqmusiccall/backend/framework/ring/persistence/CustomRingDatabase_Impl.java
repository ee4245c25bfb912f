package com.tencent.qqmusiccall.backend.framework.ring.persistence;

import androidx.j.f_2;
import androidx.j.h_2;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.BaseRingDao;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.RingDaoImpl;
import com.tencent.qqmusiccall.backend.user.dao.UploadDao;
import com.tencent.qqmusiccall.backend.user.dao.UploadDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class CustomRingDatabase_Impl extends CustomRingDatabase {
    private volatile BaseRingDao videoRingDao;

    private volatile UploadDao uploadDao;

    @Override
    protected androidx.k.a.c_2 b(androidx.j.a_2 configuration) {
        // Schema version 1. The first hash passed with this callback is the same string written
        // into room_master_table on create, so the two must change together.
        final h_2 _openCallback = new h_2(configuration, new h_2.a_2(1) {
            @Override
            public void l(androidx.k.a.b_2 _db) {
                // Column names, types and NOT NULL flags here must match the expectations built in
                // m, or opening throws IllegalStateException.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoRingEntity` (`ringId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `title` TEXT NOT NULL, `localFilePath` TEXT NOT NULL, `picture` TEXT NOT NULL, PRIMARY KEY(`ringId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `trimId` INTEGER NOT NULL)");
                // Unique on filePath: a second UploadEntity row with the same path violates the
                // constraint.
                _db.execSQL("CREATE UNIQUE INDEX `index_UploadEntity_filePath` ON `UploadEntity` (`filePath`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e7a6fcd24c7de9ffd2c67c211d4a3b18\")");
            }

            @Override
            public void k(androidx.k.a.b_2 _db) {
                // Drops every table this schema creates, so a new table must be added here as
                // well.
                _db.execSQL("DROP TABLE IF EXISTS `VideoRingEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
            }

            @Override
            protected void d(androidx.k.a.b_2 _db) {
                if (CustomRingDatabase_Impl.this.bj != null) {
                    int _size = CustomRingDatabase_Impl.this.bj.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) CustomRingDatabase_Impl.this.bj.get(_i)).d(_db);
                    }
                }
            }

            @Override
            public void e(androidx.k.a.b_2 _db) {
                CustomRingDatabase_Impl.this.aeo = _db;
                CustomRingDatabase_Impl.this.c(_db);
                if (CustomRingDatabase_Impl.this.bj != null) {
                    int _size = CustomRingDatabase_Impl.this.bj.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) CustomRingDatabase_Impl.this.bj.get(_i)).e(_db);
                    }
                }
            }

            // Builds the expected shape of each table and compares it with the one on disk; any
            // difference throws. The trailing 1 appears only on the column declared PRIMARY KEY.
            @Override
            protected void m(androidx.k.a.b_2 _db) {
                final HashMap<String, androidx.j.b.a_2.a_3> _columnsVideoRingEntity = new HashMap<String, androidx.j.b.a_2.a_3>(5);
                _columnsVideoRingEntity.put("ringId", new androidx.j.b.a_2.a_3("ringId", "INTEGER", true, 1));
                _columnsVideoRingEntity.put("mediaId", new androidx.j.b.a_2.a_3("mediaId", "INTEGER", true, 0));
                _columnsVideoRingEntity.put("title", new androidx.j.b.a_2.a_3("title", "TEXT", true, 0));
                _columnsVideoRingEntity.put("localFilePath", new androidx.j.b.a_2.a_3("localFilePath", "TEXT", true, 0));
                _columnsVideoRingEntity.put("picture", new androidx.j.b.a_2.a_3("picture", "TEXT", true, 0));
                final HashSet<androidx.j.b.a_2.b_2> _foreignKeysVideoRingEntity = new HashSet<androidx.j.b.a_2.b_2>(0);
                final HashSet<androidx.j.b.a_2.d_2> _indicesVideoRingEntity = new HashSet<androidx.j.b.a_2.d_2>(0);
                final androidx.j.b.a_2 _infoVideoRingEntity = new androidx.j.b.a_2("VideoRingEntity", _columnsVideoRingEntity, _foreignKeysVideoRingEntity, _indicesVideoRingEntity);
                final androidx.j.b.a_2 _existingVideoRingEntity = androidx.j.b.a_2.a(_db, "VideoRingEntity");
                if (!_infoVideoRingEntity.equals(_existingVideoRingEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle VideoRingEntity(com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.VideoRingEntity).\n"
                            + " Expected:\n" + _infoVideoRingEntity + "\n"
                            + " Found:\n" + _existingVideoRingEntity);
                }
                final HashMap<String, androidx.j.b.a_2.a_3> _columnsUploadEntity = new HashMap<String, androidx.j.b.a_2.a_3>(3);
                _columnsUploadEntity.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsUploadEntity.put("filePath", new androidx.j.b.a_2.a_3("filePath", "TEXT", true, 0));
                _columnsUploadEntity.put("trimId", new androidx.j.b.a_2.a_3("trimId", "INTEGER", true, 0));
                final HashSet<androidx.j.b.a_2.b_2> _foreignKeysUploadEntity = new HashSet<androidx.j.b.a_2.b_2>(0);
                final HashSet<androidx.j.b.a_2.d_2> _indicesUploadEntity = new HashSet<androidx.j.b.a_2.d_2>(1);
                // Mirrors the unique filePath index, since indices take part in the comparison.
                _indicesUploadEntity.add(new androidx.j.b.a_2.d_2("index_UploadEntity_filePath", true, Arrays.asList("filePath")));
                final androidx.j.b.a_2 _infoUploadEntity = new androidx.j.b.a_2("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
                final androidx.j.b.a_2 _existingUploadEntity = androidx.j.b.a_2.a(_db, "UploadEntity");
                if (!_infoUploadEntity.equals(_existingUploadEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadEntity(com.tencent.qqmusiccall.backend.user.persistence.UploadEntity).\n"
                            + " Expected:\n" + _infoUploadEntity + "\n"
                            + " Found:\n" + _existingUploadEntity);
                }
            }
        }, "e7a6fcd24c7de9ffd2c67c211d4a3b18", "e53eda53aa1b81a553f2f3cc0547d663");
        final androidx.k.a.c_2.b_2 _sqliteConfig = androidx.k.a.c_2.b_2
                .F(configuration.context)
                .S(configuration.name)
                .a(_openCallback)
                .oZ();
        final androidx.k.a.c_2 _helper = configuration.adJ.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.j.d_2 oN() {
        return new androidx.j.d_2(this, "VideoRingEntity", "UploadEntity");
    }

    /**
     * Empties both tables in one transaction, so either both are cleared or neither is.
     */
    @Override
    public void oO() {
        super.oP();
        final androidx.k.a.b_2 _db = super.oM().oY();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoRingEntity`");
            _db.execSQL("DELETE FROM `UploadEntity`");
            super.setTransactionSuccessful();
        } finally {
            // This runs after the transaction ends, even if a DELETE threw. The checkpoint cursor
            // is closed at once because only its side effect is needed.
            super.endTransaction();
            _db.Q("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked fast path see a fully built
     * DAO, and the synchronized recheck keeps it to one instance per database.
     */
    @Override
    public BaseRingDao videoRingDao() {
        if (videoRingDao != null) {
            return videoRingDao;
        } else {
            synchronized(this) {
                if(videoRingDao == null) {
                    videoRingDao = new RingDaoImpl(this);
                }
                return videoRingDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern as videoRingDao.
     */
    @Override
    public UploadDao uploadDao() {
        if (uploadDao != null) {
            return uploadDao;
        } else {
            synchronized(this) {
                if(uploadDao == null) {
                    uploadDao = new UploadDaoImpl(this);
                }
                return uploadDao;
            }
        }
    }
}
