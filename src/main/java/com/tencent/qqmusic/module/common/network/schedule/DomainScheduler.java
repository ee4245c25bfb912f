/*
 * Ranks candidate domains by integer score. Entries live in a list and in a domain-keyed map, both
 * guarded by a lock on the list. updateScore applies a ScoreProcessor and re-sorts highest score
 * first, so first returns the current best. Entries start at score 10, and defaultProcessor adds
 * the delta and clamps the result to 1..20.
 */
package com.tencent.qqmusic.module.common.network.schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DomainScheduler<T> {
    private final ArrayList<Entry> entries = new ArrayList<>();
    private final HashMap<T, Entry> entryByDomain = new HashMap<>();

    /**
     * No duplicate check here: a repeated domain adds another list entry, and the map keeps only
     * the newest one.
     */
    public void addAll(List<T> domains, String tag) {
        synchronized (entries) {
            for (T oldDomain : domains) {
                Entry entry = createEntry(oldDomain, tag);
                entries.add(entry);
                entryByDomain.put(oldDomain, entry);
            }
        }
    }

    /**
     * Refuses a domain already in the map and returns false, leaving the existing entry and its
     * score untouched.
     */
    public boolean add(Entry entry) {
        synchronized (entries) {
            if (!entryByDomain.containsKey(entry.domain)) {
                entries.add(entry);
                entryByDomain.put(entry.domain, entry);
                return true;
            }
        }
        return false;
    }

    public boolean addDomain(T domain, String tag) {
        return add(createEntry(domain, tag));
    }

    public Entry createEntry(T domain, String tag) {
        Entry entry = new Entry();
        entry.domain = domain;
        entry.tag = tag;
        return entry;
    }

    public Entry first() {
        synchronized (entries) {
            return entries.isEmpty() ? null : entries.get(0);
        }
    }

    public void updateScore(T domain, int raw, ScoreProcessor processor) {
        synchronized (entries) {
            Entry entry = entryByDomain.get(domain);
            if (entry == null) return;
            int rawScore = entry.score;
            int score = processor.process(rawScore, raw);
            entry.score = score;
            // Collections.sort is stable, so entries with equal scores keep their relative order.
            Collections.sort(entries, scoreComparator);
        }
    }

    /**
     * A snapshot copy of the list; the Entry objects are shared, so their scores can still change
     * afterwards.
     */
    public List<Entry> list() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }


    // highest score first
    private final Comparator<Entry> scoreComparator = new Comparator<Entry>() {
        @Override
        public int compare(Entry o1, Entry o2) {
            return o2.score - o1.score;
        }
    };

    public interface ScoreProcessor {
        int process(int prev, int delta);
    }

    /**
     * Inner class tied to its scheduler instance, so outside code creates entries through
     * createEntry.
     */
    public final class Entry {
        public final long createTime = System.currentTimeMillis();
        public T domain;
        public int score = 10;
        public String tag;

        @Override
        public String toString() {
            SimpleDateFormat sdf = new SimpleDateFormat("(yyyy-MM-dd HH:mm:ss.SSS)", Locale.CHINA);
            return "domain:" + domain
                    + " score:" + score
                    + " tag:" + tag
                    + " createTime:" + sdf.format(new Date(createTime));
        }
    }

    public static final ScoreProcessor defaultProcessor = new ScoreProcessor() {
        @Override
        public int process(int prev, int delta) {
            // Example: prev 19 with delta 3 gives 20, and prev 2 with delta -5 gives 1.
            return Math.max(Math.min(prev + 1 * delta, 20), 1);
        }
    };
}
