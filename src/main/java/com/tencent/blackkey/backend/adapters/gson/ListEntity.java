package com.tencent.blackkey.backend.adapters.gson;

import java.util.List;

/**
 * A page of a server list as ListEntityTypeAdapter reads it: the total count, the items and the
 * list's title.
 */
public final class ListEntity<T> {
    private final int total;
    private final List<T> list;
    private final String title;

    public ListEntity(int total, List<T> list, String title) {
        this.total = total;
        this.list = list;
        this.title = title;
    }

    public final int getTotal() {
        return total;
    }

    public final List<T> getList() {
        return list;
    }

    public final String getTitle() {
        return title;
    }
}
