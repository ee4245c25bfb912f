/*
 * Base for key tables: registerKey adds each key to a per-instance set, ignoring repeats, and
 * returns it unchanged, so one expression declares and registers a constant.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import java.util.HashSet;

public abstract class StatKeyBuilder {
    private final HashSet<String> keys = new HashSet<>();

    protected final String registerKey(String key) {
        this.keys.add(key);
        return key;
    }

    /** The form the play stat keys register with. */
    protected final String key(String key) {
        return registerKey(key);
    }
}
