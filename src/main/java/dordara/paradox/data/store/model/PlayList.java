package dordara.paradox.data.store.model;

/**
 * Row of the PlayList table: a list of a play session, of the given type, with the index of the
 * media being played.
 */
public final class PlayList extends Identifiable {
    private long playSessionId;
    private int type;
    private int playIndex;

    public PlayList(long id) {
        super(id);
    }

    public final long getPlaySessionId() {
        return this.playSessionId;
    }

    public final void setPlaySessionId(long playSessionId) {
        this.playSessionId = playSessionId;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getPlayIndex() {
        return this.playIndex;
    }

    public final void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
