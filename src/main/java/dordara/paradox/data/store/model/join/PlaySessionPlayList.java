package dordara.paradox.data.store.model.join;

/**
 * Row of the PlaySessionPlayList table, linking a play session to one of its lists.
 */
public final class PlaySessionPlayList {
    public final long playSessionId;
    public final long playListId;

    public PlaySessionPlayList(long playSessionId, long playListId) {
        this.playSessionId = playSessionId;
        this.playListId = playListId;
    }
}
