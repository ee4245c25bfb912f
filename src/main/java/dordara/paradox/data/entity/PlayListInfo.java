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
}
