/*
 * Reports the line height, boldness and shadow radius used for lyric layout.
 */
package com.bribetro.widget;

public interface LyricMetrics {

    /**
     * 行高
     */
    int getLineHeight();

    /**
     * 是否是粗体
     */
    boolean isBold();

    float getShadowRadius();
}
