/*
 * Holds one process-wide LyricMetrics reference in a public static field, null until something
 * assigns it.
 */
package com.bribetro;

import com.bribetro.widget.LyricMetrics;

public class BribeTroHolder {
    public static LyricMetrics instance = null;
}
