/*
 * Four ConcurrentCallbackProxy buses, one per monitor interface, in final fields so the bus
 * objects are never swapped. Code that hands a monitor to a bus and code that reads the bus reach
 * the same object through CycloneHolder.monitors.
 */
package com.lordaren.cyclone.builder;

import com.tencent.qqmusic.module.common.event.ConcurrentCallbackProxy;
import com.lordaren.cyclone.builder.monitor.DeliverRespMonitor;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;
import com.elnotec.builder.monitor.MiuiMonitor;
import com.lordaren.cyclone.builder.monitor.WnsMonitor;

public final class MonitorBuses {
    public final ConcurrentCallbackProxy<DeliverRespMonitor> deliverRespMonitorBus = new ConcurrentCallbackProxy<>();
    public final ConcurrentCallbackProxy<ExecutorMonitor> executorMonitorBus = new ConcurrentCallbackProxy<>();
    public final ConcurrentCallbackProxy<MiuiMonitor> miuiMonitorBus = new ConcurrentCallbackProxy<>();
    public final ConcurrentCallbackProxy<WnsMonitor> wnsMonitorBus = new ConcurrentCallbackProxy<>();
}
