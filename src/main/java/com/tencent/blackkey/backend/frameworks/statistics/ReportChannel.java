package com.tencent.blackkey.backend.frameworks.statistics;

/**
 * The report service a tracker event is sent through.
 */
public enum ReportChannel {
    Beacon,
    MooReport
}
