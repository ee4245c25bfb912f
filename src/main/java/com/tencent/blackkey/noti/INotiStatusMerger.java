package com.tencent.blackkey.noti;

import io.a.d.c_2;

import java.util.List;

/**
 * Type arguments are the node, a list of events, and the single resulting event.
 */
public interface INotiStatusMerger extends c_2<INotiNode, List<? extends NotiStatusEvent>, NotiStatusEvent> {

}
