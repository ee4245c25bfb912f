package com.tencent.qqmusic.module.common.connect;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds mutable connection settings; DEFAULT is one shared instance, so a change to it is seen by
 * all code that reads it.
 */
public class ConnectConfig {

    public int retryCount = 2;

    public int maxRetries = 2;

    public final List<String> tags = new ArrayList<>();

    public long timeoutMs = 1000;

    public static final ConnectConfig DEFAULT = create();

    public static ConnectConfig create() {
        return new ConnectConfig();
    }

    /**
     * With the defaults this gives 2 + 2 + 0 = 4.
     */
    public int getCount() {
        return retryCount + maxRetries + tags.size();
    }

}
