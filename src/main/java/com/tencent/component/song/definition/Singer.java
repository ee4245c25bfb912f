package com.tencent.component.song.definition;

import java.io.Serializable;

/**
 * A singer of a song, as stored with it (Song.singers).
 */
public final class Singer implements Serializable {
    private long id;
    private String mid;
    private String name;
    private String title;
    private int type;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getMid() {
        return this.mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
