/*
 * Immutable song identifier made of a derived key, the raw id and the song type, which can cross
 * Android component boundaries as a Parcel or be Java-serialized. Identity rests on the key alone:
 * two SongIds with the same key are equal and hash alike even if their id or type differ.
 * Instances come from raw values, a SongHandle or a Parcel, and all of these paths go through the
 * validating constructor.
 */
package com.tencent.component.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.song.definition.SongType;

import java.io.Serializable;

public final class SongId implements Parcelable, Serializable {
    private final long key;
    private final long id;
    private final SongType type;

    @SuppressWarnings("WeakerAccess")
    public final long getKey() {
        return key;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public final long getId() {
        return id;
    }

    public final SongType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SongId)
                && ((SongId) obj).key == this.key;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(this.key).hashCode();
    }

    public SongId(SongHandle info) {
        this(info.getKey(), info.getId2(), info.getType());
    }

    /**
     * Fields are assigned before the checks, but a zero key or zero id throws, so no instance
     * holding either value is returned; type is not checked.
     */
    public SongId(long key_, long id_, SongType type_) {
        super();
        type = type_;
        key = key_;
        id = id_;
        if (key == 0) {
            throw new IllegalArgumentException("key is invalid: " + key);
        }
        if (id == 0) {
            throw new IllegalArgumentException("id is invalid: " + id);
        }
    }

    /**
     * Java evaluates arguments left to right, so these reads follow the key, id, type order that
     * writeToParcel writes.
     */
    public SongId(Parcel in) {
        this(in.readLong(), in.readLong(), SongType.Companion.of(in.readInt()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(key);
        dest.writeLong(id);
        dest.writeInt(type.getValue());
    }

    public static final Parcelable.Creator<SongId> CREATOR = new Parcelable.Creator<SongId>() {
        @Override
        public SongId createFromParcel(Parcel in) {
            return new SongId(in);
        }

        @Override
        public SongId[] newArray(int size) {
            return new SongId[size];
        }
    };

    @Override
    public java.lang.String toString() {
        return "SongId(key=" + key + ", id=" + id + ", type=" + type + ")";
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
            super();
        }
    }

}
