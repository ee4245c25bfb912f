/*
 * Comparator for sorting UriList.VideoUri values in descending natural order of their quality.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/* Orders video uris by quality, highest first. */
public final class QualitySortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Arguments are swapped to sort descending; a null quality, which compareValues treats as
        // smallest, sorts last.
        return ComparisonsKt.compareValues(((UriList.VideoUri) o2).getQuality(), ((UriList.VideoUri) o1).getQuality());
    }
}
