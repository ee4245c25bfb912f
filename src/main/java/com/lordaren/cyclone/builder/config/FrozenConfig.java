package com.lordaren.cyclone.builder.config;

import java.util.HashSet;
import java.util.Set;

/**
 * How FrozenRequestManager freezes module requests: after failCount failures in a row (or a
 * passive code from the server, when passive is on) it refuses them for timeMin seconds, a window
 * that grows by timeStep up to timeMax while failures go on.
 */
public final class FrozenConfig {
    private int timeMax = 300;
    private int timeMin = 30;
    private int timeStep = 30;
    private int failCount = 5;
    private boolean passive = false;
    private Set<Integer> passiveCode = new HashSet<>();

    public final int getTimeMax() {
        return timeMax;
    }

    public final int getTimeMin() {
        return timeMin;
    }

    public final int getTimeStep() {
        return timeStep;
    }

    public final int getFailCount() {
        return failCount;
    }

    public final boolean getPassive() {
        return passive;
    }

    public final Set<Integer> getPassiveCode() {
        return passiveCode;
    }
}
