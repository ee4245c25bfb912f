package com.tencent.tme.platform.push.impl;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;

import java.util.HashMap;
import java.util.Map;

/** Reported when the push manager starts: whether the user lets the app show notifications. */
public final class PushNotificationEnabled implements ITracker.Event {
    private final Map<String, String> extra = new HashMap<>();

    public PushNotificationEnabled(boolean enabled) {
        extra.put("enabled", enabled ? "1" : "0");
    }

    @Override
    public String getId() {
        return "PushNotificationEnabled";
    }

    @Override
    public boolean getCritical() {
        return false;
    }

    @Override
    public boolean getAfterUid() {
        return false;
    }

    @Override
    public Map<String, String> getData() {
        return null;
    }

    @Override
    public Map<String, String> getExtra() {
        return extra;
    }
}
