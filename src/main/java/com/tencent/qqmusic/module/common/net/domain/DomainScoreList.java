/*
 * Keeps DomainRecords sorted by descending score, with a parallel map from domain to record for
 * lookup. Every public operation synchronizes on the entry list. Each insertion and score change
 * re-sorts the list, so first() always returns the highest-scored record. The add method refuses a
 * domain that is already present, replace swaps in the new record for it, and adjustScore changes
 * one record's score through a pluggable ScoreAdjuster.
 */
package com.tencent.qqmusic.module.common.net.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DomainScoreList {
    // Adds the delta to the score, clamped to [-20, 20].
    public static final DomainScoreList.ScoreAdjuster DEFAULT_ADJUSTER = new DomainScoreList.ScoreAdjuster() {
        public int adjust(int score, int delta) {
            // For example, score 18 with delta 5 gives 23, which is clamped to 20, and score -19
            // with delta -3 gives -22, which is clamped to -20.
            return Math.max(Math.min(score + delta * 1, 20), -20);
        }
    };
    private final ArrayList<DomainRecord> entries = new ArrayList();
    private final HashMap<String, DomainRecord> indexByDomain = new HashMap();
    // Orders records by descending score.
    private final Comparator<DomainRecord> scoreComparator = new Comparator<DomainRecord>() {
        public int compare(DomainRecord first, DomainRecord second) {
            // Collections.sort is stable, so records with equal scores keep their insertion order,
            // and a newly added record goes after existing ones with the same score.
            return second.score - first.score;
        }
    };

    public DomainScoreList() {
    }

    /**
     * A record whose domain is already indexed is rejected without any change, and the caller gets
     * false.
     */
    public boolean add(DomainRecord record) {
        synchronized(this.entries) {
            if (this.indexByDomain.containsKey(record.domain)) {
                return false;
            } else {
                this.entries.add(record);
                this.indexByDomain.put(record.domain, record);
                this.sort();
                return true;
            }
        }
    }

    /**
     * The lock is reentrant, so the nested add calls work inside it. The old record is dropped
     * whole, so its score is lost unless the new record carries one.
     */
    public boolean replace(DomainRecord record) {
        synchronized(this.entries) {
            if (this.add(record)) {
                return true;
            } else {
                DomainRecord existing = (DomainRecord)this.indexByDomain.get(record.domain);
                this.entries.remove(existing);
                this.indexByDomain.remove(record.domain);
                return this.add(record);
            }
        }
    }

    public void remove(DomainRecord record) {
        synchronized(this.entries) {
            // The lookup is by domain rather than by the passed object. An unknown domain yields
            // null, and removing null from the list changes nothing.
            DomainRecord removed = (DomainRecord)this.indexByDomain.remove(record.domain);
            this.entries.remove(removed);
        }
    }

    public DomainRecord first() {
        synchronized(this.entries) {
            DomainRecord head;
            if (!this.entries.isEmpty()) {
                head = (DomainRecord)this.entries.get(0);
                return head;
            } else {
                head = null;
                return head;
            }
        }
    }

    public void adjustScore(String domain, int delta, DomainScoreList.ScoreAdjuster adjuster) {
        synchronized(this.entries) {
            DomainRecord record = (DomainRecord)this.indexByDomain.get(domain);
            // A domain that is not in this list is ignored.
            if (record == null) {
                return;
            }

            record.score = adjuster.adjust(record.score, delta);
            this.sort();
        }
    }

    public List<DomainRecord> list() {
        synchronized(this.entries) {
            // The snapshot is in the current score order, and later changes to the list do not
            // affect it.
            List copy = new ArrayList(this.entries);
            return copy;
        }
    }

    public void clear() {
        synchronized(this.entries) {
            this.entries.clear();
            this.indexByDomain.clear();
        }
    }

    /**
     * Called only from methods that already hold the entries lock.
     */
    private void sort() {
        Collections.sort(this.entries, this.scoreComparator);
    }

    public interface ScoreAdjuster {
        int adjust(int score, int delta);
    }
}
