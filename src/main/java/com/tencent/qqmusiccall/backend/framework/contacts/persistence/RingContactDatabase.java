package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RingContactDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    /**
     * Empty because RingContactDatabase_Impl declares schema version 1, so there is no earlier
     * version to step from.
     */
    private static final Migration[] MIGRATIONS = new Migration[0];

    public abstract RingContactDao contactDao();

    public static final class Companion {
        private Companion() {
        }

        public final Migration[] getMIGRATIONS() {
            return MIGRATIONS;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
