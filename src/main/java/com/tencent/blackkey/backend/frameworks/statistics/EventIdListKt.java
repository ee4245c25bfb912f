/*
 * Wraps a possibly null EventId as a list: empty for null, otherwise a list holding just that id.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import com.tencent.blackkey.backend.usecases.statistics.events.EventId;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventIdListKt {
    public static final List<EventId> toList(EventId $this$toList) {
        return CollectionsKt.listOfNotNull($this$toList);
    }
}
