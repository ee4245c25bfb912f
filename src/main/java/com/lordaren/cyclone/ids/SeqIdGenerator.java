/*
 * Hands out pairs of a numeric id and a string token, both drawn from one shared atomic counter.
 * The id base and an environment flag are fixed once, at class load, from the environment's
 * lowIdBase setting.
 */
package com.lordaren.cyclone.ids;

import com.app.cyclone.Cyclone;

import kotlin.Pair;

import java.util.concurrent.atomic.AtomicInteger;

public final class SeqIdGenerator {
    public static final SeqIdGenerator INSTANCE = new SeqIdGenerator();
    private static final int envFlag;
    private static final int idBase;
    private static final AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Holds seconds since the epoch, captured once when the class loads.
     */
    private static final long startTime = (System.currentTimeMillis() / 1000);

    private SeqIdGenerator() {
    }

    static {
        boolean lowIdBase = Cyclone.instance.getEnv().lowIdBase;
        idBase = lowIdBase ? 1 : 100000;
        // This parses as (lowIdBase ^ true) ? 1 : 0, so envFlag is 1 exactly when lowIdBase is
        // false. lowIdBase true gives idBase 1 and envFlag 0; lowIdBase false gives idBase 100000
        // and envFlag 1.
        envFlag = lowIdBase ^ true ? 1 : 0;
    }

    private final int offsetId(int id) {
        return id + idBase;
    }

    private final String buildToken(int id) {
        String uid = Cyclone.instance.getCurrent().uid();
        StringBuilder sb = new StringBuilder();
        sb.append("11_");
        sb.append(envFlag);
        sb.append(uid);
        sb.append("_");
        sb.append(startTime + id);
        return sb.toString();
    }

    public final Pair<Integer, String> nextId() {
        int newId = sequence.incrementAndGet();
        // Both parts use the same counter value, but the token adds the raw value to startTime.
        // With lowIdBase false, the first call returns 100001 and "11_1" + uid + "_" + (startTime
        // + 1).
        return new Pair<>(offsetId(newId), buildToken(newId));
    }
}
