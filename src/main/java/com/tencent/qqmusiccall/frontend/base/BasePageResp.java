/*
 * Paged responses report whether more pages exist as an int.
 */
package com.tencent.qqmusiccall.frontend.base;

public interface BasePageResp {

    public abstract int getHasMore();
}
