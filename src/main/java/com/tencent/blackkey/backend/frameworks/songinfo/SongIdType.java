/*
 * Immutable value key that pairs a numeric song id with its SongType, with equality, hashing and
 * text form all defined over both fields so it can key hash-based collections.
 */
package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.component.song.definition.SongType;

import kotlin.jvm.internal.Intrinsics;

public final class SongIdType {
    private final SongType type;
    private final long id;

    public final SongType getType() {
        return this.type;
    }

    public final long getId() {
        return this.id;
    }

    public SongIdType(long id, SongType type) {

        super();
        this.id = id;
        this.type = type;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SongIdType) {
                SongIdType that = (SongIdType) other;
                // Intrinsics.areEqual treats two null types as equal, so keys with the same id and
                // a null type still match.
                if (this.id == that.id && Intrinsics.areEqual(this.type, that.type)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long idValue = this.id;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, e.g. id 0x100000002
        // gives 1 ^ 2 = 3.
        int result = (int) (idValue ^ idValue >>> 32);
        result = result * 31;
        SongType songType = this.type;
        // A null type adds 0, which keeps the hash consistent with the null-tolerant equals.
        result += songType != null ? songType.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "IdType(id=" + this.id + ", type=" + this.type + ")";
    }
}
