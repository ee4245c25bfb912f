/*
 * A mutable set of counters for one domain: upload and download time totals and counts, success
 * and failure counts, a score, and a ListenerHub reference. toString turns the totals into
 * averages for a compact log string.
 */
package com.tencent.qqmusic.module.common.net.stats;

import com.tencent.qqmusic.module.common.refresh.ListenerHub;
import com.tencent.qqmusic.module.common.refresh.ScoreFormatter;

public class DomainStats {
    public long upTotal = 0L;
    public long upCount = 0L;
    public long downTotal = 0L;
    public long downCount = 0L;
    public int success = 0;
    public int failCount = 0;
    public int partialFailCount = 0;
    public int score = 0;
    /**
     * Stored and exposed here but not read by this class.
     */
    public final ListenerHub config;

    public DomainStats(ListenerHub config) {
        this.config = config;
    }

    public String toString() {
        long avgUp = this.upCount;
        // The average uses integer division, and a zero count prints 0 instead of dividing by
        // zero. For example, upTotal 1000 with upCount 3 prints 333.
        avgUp = avgUp > 0L ? this.upTotal / avgUp : 0L;
        long avgDown = this.downCount;
        avgDown = avgDown > 0L ? this.downTotal / avgDown : 0L;
        StringBuilder builder = new StringBuilder();
        builder.append("[up:");
        builder.append(avgUp);
        builder.append("][down:");
        builder.append(avgDown);
        builder.append("][sc:");
        builder.append(this.success);
        builder.append("][fc:");
        builder.append(this.failCount);
        builder.append("][pf:");
        builder.append(this.partialFailCount);
        builder.append("][");
        builder.append("score:");
        // The score is passed through ScoreFormatter, not printed raw.
        builder.append(ScoreFormatter.formatScore(this.score));
        builder.append("]");
        return builder.toString();
    }
}
