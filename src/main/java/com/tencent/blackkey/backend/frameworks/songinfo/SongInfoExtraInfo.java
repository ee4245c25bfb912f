/*
 * Value holder for a song's integer source type, with equality and hashing based only on that
 * value.
 */
package com.tencent.blackkey.backend.frameworks.songinfo;

public final class SongInfoExtraInfo {
    private int sourceType;

    public final int getSourceType() {
        return this.sourceType;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SongInfoExtraInfo) {
                SongInfoExtraInfo that = (SongInfoExtraInfo) other;
                if (this.sourceType == that.sourceType) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Returning the source type directly keeps hashCode consistent with equals, which compares
        // only that field.
        return this.sourceType;
    }

    public String toString() {
        return "SongInfoExtraInfo(sourceType=" + this.sourceType + ")";
    }
}
