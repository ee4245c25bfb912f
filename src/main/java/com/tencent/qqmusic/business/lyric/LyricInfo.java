/*
 * Holds a lyric title and its lines, keyed by integer and kept in insertion order.
 */
package com.tencent.qqmusic.business.lyric;

import java.util.LinkedHashMap;

public class LyricInfo {

    public LinkedHashMap<Integer, String> lines;
    public String title;

}
