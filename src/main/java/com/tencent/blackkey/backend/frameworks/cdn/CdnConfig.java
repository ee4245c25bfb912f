package com.tencent.blackkey.backend.frameworks.cdn;

import java.util.List;

/**
 * The CDN speed test's remote config: the time buckets (ms upper bounds) the test sorts CDNs by, and
 * how many percent slower than the fastest the nearest node may be and still go first.
 */
public class CdnConfig {
    private List<Integer> sequenceIds;
    private int speedDiffPercent;

    public List<Integer> getSequenceIds() {
        return sequenceIds;
    }

    public int getSpeedDiffPercent() {
        return speedDiffPercent;
    }
}
