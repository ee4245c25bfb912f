/*
 * Mutable per-domain tally of upload and download totals with their sample counts, success,
 * failure and penalty counts, and a score. Callers update the public fields directly, and toString
 * renders them as a one-line bracketed summary.
 */
package com.tencent.qqmusic.module.common.network.base;

import com.tencent.qqmusic.module.common.network.status.NetworkScore;
import com.tencent.qqmusic.module.common.network.status.NetworkStatusDispatcher;
import com.tencent.qqmusic.module.common.network.status.NetworkScoreUtil;

public class DomainStats {
    public final NetworkStatusDispatcher domain;

    public long upTotal = 0;
    public long upCount = 0;
    public long downTotal = 0;
    public long downCount = 0;

    public int successCount = 0;
    public int failCount = 0;

    public int penaltyCount = 0;

    public @NetworkScore
    int score = 0;

    public DomainStats(NetworkStatusDispatcher domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        // Averages use integer division and fall back to 0 when no samples exist, e.g. upTotal 10
        // over upCount 3 shows 3.
        long upAverage = upCount > 0 ? upTotal / upCount : 0;
        long downAverage = downCount > 0 ? downTotal / downCount : 0;
        return "[up:" + upAverage + "]" +
                "[down:" + downAverage + "]" +
                "[sc:" + successCount + "]" +
                "[fc:" + failCount + "]" +
                "[pf:" + penaltyCount + "]" +
                "[score:" + NetworkScoreUtil.scoreName(score) + "]";
    }
}
