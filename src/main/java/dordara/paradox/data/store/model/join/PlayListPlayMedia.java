package dordara.paradox.data.store.model.join;

/**
 * Row of the PlayListPlayMedia table: a media of a list, at its position in the list.
 */
public final class PlayListPlayMedia {
    public final long playListId;
    public final long playMediaId;
    public final int playMediaIndexInList;

    public PlayListPlayMedia(long playListId, long playMediaId, int playMediaIndexInList) {
        this.playListId = playListId;
        this.playMediaId = playMediaId;
        this.playMediaIndexInList = playMediaIndexInList;
    }
}
