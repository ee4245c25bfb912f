/*
 * Holds string-keyed objects in an insertion-ordered map, next to counters for loaded, freed and
 * maximum size.
 */
package com.tencent.qqmusic.mediaplayer.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectCache {

    private final Map<String, Object> entries = new LinkedHashMap<String, Object>();
    private long totalLoaded = 0L;
    private long totalFreed  = 0L;
    private long maxSize     = 0L;

}
