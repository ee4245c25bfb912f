/*
 * Immutable wrapper around one non-null PlaySongInfo, checked in the constructor. getPlaySongInfo
 * and getSongInfo return the same object. equals and hashCode delegate to the wrapped info, so two
 * wrappers that hold equal infos are equal and hash alike.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMediaSongInfo {
    private final PlaySongInfo playSongInfo;

    public PlayMediaSongInfo(PlaySongInfo playSongInfo) {
        Intrinsics.checkParameterIsNotNull(playSongInfo, "playSongInfo");
        this.playSongInfo = playSongInfo;
    }

    public final PlaySongInfo getPlaySongInfo() {
        return this.playSongInfo;
    }

    public final PlaySongInfo getSongInfo() {
        return this.playSongInfo;
    }

    /**
     * Identity returns true first. Otherwise only another PlayMediaSongInfo with an equal info
     * matches.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlayMediaSongInfo) {
                PlayMediaSongInfo other = (PlayMediaSongInfo) o;
                if (Intrinsics.areEqual(this.playSongInfo, other.playSongInfo)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        PlaySongInfo playSongInfo = this.playSongInfo;
        return playSongInfo != null ? playSongInfo.hashCode() : 0;
    }

    public String toString() {
        return "PlayMediaSongInfo(playSongInfo=" + this.playSongInfo + ")";
    }
}
