package dordara.paradox.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a play session: its row id (0 until stored), the index of the media being played,
 * and the media in play order.
 */
public final class PlayListInfo {
    private long id;
    private int index;
    private final List<PlayMediaInfo> mediaList = new ArrayList<>();

    public PlayListInfo(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final List<PlayMediaInfo> getMediaList() {
        return this.mediaList;
    }

    public final int size() {
        return this.mediaList.size();
    }

    public final boolean contains(PlayMediaInfo playMediaInfo) {
        return this.mediaList.contains(playMediaInfo);
    }

    public final PlayMediaInfo getMediaAt(int index) {
        return index >= 0 && index < this.mediaList.size() ? this.mediaList.get(index) : null;
    }

    /**
     * The index distance steps away from the current one in the direction (-1, 0 or 1), wrapping
     * around the list; -1 for an empty list.
     */
    public final int getRelativeIndex(int direction, int distance) {
        int size = this.mediaList.size();
        if (size == 0) {
            return -1;
        }
        return ((this.index + direction * distance) % size + size) % size;
    }

    /** The next media; past the end it wraps to the first only when loop is set. */
    public final PlayMediaInfo getNext(boolean loop) {
        return !loop && this.index + 1 >= this.mediaList.size() ? null : getMediaAt(getRelativeIndex(1, 1));
    }

    /** The previous media; before the first it wraps to the last only when loop is set. */
    public final PlayMediaInfo getPrevious(boolean loop) {
        return !loop && this.index <= 0 ? null : getMediaAt(getRelativeIndex(-1, 1));
    }

    /** Keeps the index within the list after media were removed. */
    public final void normalize() {
        if (this.index >= this.mediaList.size()) {
            this.index = this.mediaList.size() - 1;
        }
    }
}
