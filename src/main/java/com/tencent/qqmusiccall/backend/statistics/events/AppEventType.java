package com.tencent.qqmusiccall.backend.statistics.events;

/**
 * A spot of the app that reports clicks and exposures (the "u" events): the action id each of its
 * events carries, or null when the spot reports no such event.
 */
public enum AppEventType {
    PGC_SONGLIST_DETAIL(null, 1001L);

    private final Long clickActionId;
    private final Long exposureActionId;

    AppEventType(Long clickActionId, Long exposureActionId) {
        this.clickActionId = clickActionId;
        this.exposureActionId = exposureActionId;
    }

    public final Long getClickActionId() {
        return clickActionId;
    }

    public final Long getExposureActionId() {
        return exposureActionId;
    }
}
