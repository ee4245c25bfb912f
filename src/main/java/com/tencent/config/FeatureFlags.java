/*
 * Volatile, so a write on one thread is seen by later reads on other threads.
 */
package com.tencent.config;

/**
 * Process-wide boolean switches.
 */
public class FeatureFlags {
    public static volatile boolean primaryFlag;

    public static volatile boolean secondaryFlag;
}
