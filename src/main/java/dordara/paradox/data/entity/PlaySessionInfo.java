package dordara.paradox.data.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A play session as the player keeps it: its id, shift and repeat modes, the statistics it
 * reports with, and its play list.
 */
public final class PlaySessionInfo {
    private long id;
    private PlayListInfo playList;
    private int shiftMode;
    private int repeatMode;
    private final Statistics statistics = new Statistics();

    public PlaySessionInfo(long id, PlayListInfo playList) {
        Intrinsics.checkParameterIsNotNull(playList, "playList");
        this.id = id;
        this.playList = playList;
    }

    // Kotlin default-argument constructor: bit 2 of mask gives an empty, unsaved play list.
    public PlaySessionInfo(long id, PlayListInfo playList, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? new PlayListInfo(0) : playList);
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final PlayListInfo getPlayList() {
        return this.playList;
    }

    public final void setPlayList(PlayListInfo playList) {
        Intrinsics.checkParameterIsNotNull(playList, "<set-?>");
        this.playList = playList;
    }

    public final int getShiftMode() {
        return this.shiftMode;
    }

    public final void setShiftMode(int shiftMode) {
        this.shiftMode = shiftMode;
    }

    public final int getRepeatMode() {
        return this.repeatMode;
    }

    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public final Statistics getStatistics() {
        return this.statistics;
    }

    /**
     * Where the session was started from, stored with the session (columns globalMediaPath,
     * topId and topType).
     */
    public static final class Statistics {
        private String globalMediaPath = "";
        private long topId;
        private int topType;

        public final String getGlobalMediaPath() {
            return this.globalMediaPath;
        }

        public final void setGlobalMediaPath(String globalMediaPath) {
            Intrinsics.checkParameterIsNotNull(globalMediaPath, "<set-?>");
            this.globalMediaPath = globalMediaPath;
        }

        public final long getTopId() {
            return this.topId;
        }

        public final void setTopId(long topId) {
            this.topId = topId;
        }

        public final int getTopType() {
            return this.topType;
        }

        public final void setTopType(int topType) {
            this.topType = topType;
        }

        /**
         * Takes over all of other's values.
         */
        public final void merge(Statistics other) {
            Intrinsics.checkParameterIsNotNull(other, "other");
            this.globalMediaPath = other.globalMediaPath;
            this.topId = other.topId;
            this.topType = other.topType;
        }
    }
}
