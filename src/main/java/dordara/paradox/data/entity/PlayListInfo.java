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

    public final boolean contains(PlayMediaInfo media) {
        return this.mediaList.contains(media);
    }

    /**
     * The media at index, or null when index is outside the list.
     */
    public final PlayMediaInfo getMediaAt(int index) {
        return index >= 0 && index < this.mediaList.size() ? this.mediaList.get(index) : null;
    }

    /**
     * The index distance steps away in direction (-1 back, 0 here, 1 on), going round the list;
     * -1 for an empty list.
     */
    public final int getRelativeIndex(int direction, int distance) {
        int size = this.mediaList.size();
        if (size == 0) {
            return -1;
        }
        return Math.floorMod(this.index + direction * distance, size);
    }

    public final PlayMediaInfo getNext(boolean loop) {
        return !loop && this.index + 1 >= this.mediaList.size() ? null : getMediaAt(getRelativeIndex(1, 1));
    }

    public final PlayMediaInfo getPrevious(boolean loop) {
        return !loop && this.index <= 0 ? null : getMediaAt(getRelativeIndex(-1, 1));
    }

    /**
     * Brings the index back into the list after media were removed: -1 when the list is empty.
     */
    public final void normalize() {
        this.index = this.mediaList.isEmpty() ? -1 : Math.max(0, Math.min(this.index, this.mediaList.size() - 1));
    }
}
