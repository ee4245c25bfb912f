/*
 * Eagerly created singleton that holds URL blacklist and whitelist maps, taken from a map of
 * filter maps, together with an update time.
 */
package com.tencent.wns.http;

import java.util.Map;

public class WnsUrlFilter
{

	private Map<String, Object> blackList;
	private Map<String, Object> whiteList;
	private long updateTime = 0;

	private static final WnsUrlFilter instance = new WnsUrlFilter();

	private WnsUrlFilter()
	{

	}

	public static WnsUrlFilter getInstance()
	{
		return instance;
	}

	public void setUpdateTime(long time)
	{
		this.updateTime = time;
	}

	/**
	 * A null argument changes nothing. Each list is replaced only when its key is present, and a
	 * key present with a null value sets that list to null.
	 */
	@SuppressWarnings("unchecked")
	public void updateFilters(Map<String, Map<String, Object>> filters)
	{
		if (filters != null && filters.containsKey("CLOUD_WNSURL_BLKLIST"))
		{
			blackList = filters.get("CLOUD_WNSURL_BLKLIST");
		}

		if (filters != null && filters.containsKey("CLOUD_WNSURL_WITLIST"))
		{
			whiteList = filters.get("CLOUD_WNSURL_WITLIST");
		}
	}
}
