/*
 * Gson entity for one page of results: a title, the items on the page and a total count.
 */
package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.util.List;

@GsonEntity
public class PagedResult<T> {
  @SerializedName("title")private final String title;
  @SerializedName("list")private final List<T> list;
  @SerializedName("total")private final int total;

  public PagedResult(int total, List<? extends T> list, String title) {
    this.total = total;
    this.list = (List)list;
    this.title = title;
  }

  public PagedResult() {
    // The no-argument form yields an empty page with total 0 and an empty title.
    this(0, CollectionsKt.emptyList(), "");
  }
}
