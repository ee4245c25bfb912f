/*
 * Maps string keys to DomainScoreLists held in a concurrent map, and creates a list the first time
 * a key is written. Score adjustments are applied by domain to every list, so a domain listed
 * under several keys is rescored in each of them. Each list does its own locking, and the map
 * itself is not locked.
 */
package com.tencent.qqmusic.module.common.net.domain;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class DomainScoreManager {
    private final Map<String, DomainScoreList> domainLists = new ConcurrentHashMap();

    public DomainScoreManager() {
    }

    public void addDomain(String key, DomainRecord record) {
        // The record is added through replace, so an existing record for the same domain under
        // this key is swapped out.
        this.getOrCreateList(key).replace(record);
    }

    public DomainScoreList getList(String key) {
        // Returns null for a key that has never been created.
        return (DomainScoreList)this.domainLists.get(key);
    }

    public Map<String, DomainScoreList> copyOfLists() {
        // Only the map is copied; the lists inside it are the same objects.
        return new ConcurrentHashMap(this.domainLists);
    }

    public DomainScoreList getOrCreateList(String key) {
        DomainScoreList list;
        // When two threads race on a missing key, putIfAbsent lets only one list win, and the
        // thread that loses uses the winner's list and discards its own.
        if (this.domainLists.containsKey(key)) {
            list = (DomainScoreList)this.domainLists.get(key);
        } else {
            DomainScoreList created = new DomainScoreList();
            list = this.domainLists.putIfAbsent(key, created);
            if (list == null) {
                list = created;
            }
        }

        return list;
    }

    public Map<String, DomainScoreList> getLists() {
        // Returns the live map, so changes made through it affect this manager.
        return this.domainLists;
    }

    public void clear() {
        this.domainLists.clear();
    }

    public void clear(String key) {
        // Empties the key's list, creating an empty list if none exists, rather than removing the
        // key.
        this.getOrCreateList(key).clear();
    }

    public void adjustScoreWith(String domain, int delta, DomainScoreList.ScoreAdjuster adjuster) {
        // ConcurrentHashMap iteration is weakly consistent, so lists added during the loop may or
        // may not be adjusted, and no ConcurrentModificationException is thrown.
        Iterator iterator = this.getLists().values().iterator();

        while(iterator.hasNext()) {
            DomainScoreList list = (DomainScoreList)iterator.next();
            list.adjustScore(domain, delta, adjuster);
        }

    }

    public void adjustScore(String domain, int delta) {
        this.adjustScoreWith(domain, delta, DomainScoreList.DEFAULT_ADJUSTER);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        Iterator entryIterator = this.domainLists.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            builder.append((String)entry.getKey());
            builder.append(":\n");

            DomainRecord record;
            // The loop update appends a newline after each record, which gives one indented record
            // per line under a "key:" header.
            for(Iterator recordIterator = ((DomainScoreList)entry.getValue()).list().iterator(); recordIterator.hasNext(); builder.append("\n")) {
                record = (DomainRecord)recordIterator.next();
                builder.append("  ");
                builder.append(record);
            }
        }

        return builder.toString();
    }
}
