package com.tencent.qqmusiccall.frontend.list;

/**
 * A page of a paged list: whether more pages follow and how many items there are in all.
 */
public interface IPageResp {
    boolean getHasMore();

    int getTotalCount();
}
