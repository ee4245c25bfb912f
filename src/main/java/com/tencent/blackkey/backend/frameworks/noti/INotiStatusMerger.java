/*
 * A function that combines a node and a list of status events into a single event.
 */
package com.tencent.blackkey.backend.frameworks.noti;

import io.reactivex.functions.BiFunction;

import java.util.List;

public interface INotiStatusMerger extends BiFunction<INotiNode, List<NotiStatusEvent>, NotiStatusEvent> {

}
