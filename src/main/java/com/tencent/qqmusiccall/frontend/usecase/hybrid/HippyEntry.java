package com.tencent.qqmusiccall.frontend.usecase.hybrid;

/**
 * The hybrid pages the app opens by name (the "hippyEntry" extra that HybridViewEntryKt reads).
 * Written from its callers: the task center is the one they name.
 */
public enum HippyEntry {
    TASK("task");

    private final String entry;

    HippyEntry(String entry) {
        this.entry = entry;
    }

    public final String getEntry() {
        return this.entry;
    }
}
