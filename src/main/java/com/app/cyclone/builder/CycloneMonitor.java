package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.monitor.DeliverRespMonitor;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;
import com.elnotec.builder.monitor.DnsMonitor;
import com.elnotec.builder.monitor.MiuiMonitor;
import com.tencent.qqmusic.module.common.observer.ObserverSet;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lcom/lordaren/cyclone/builder/CycloneMonitor;", "", "()V", "deliverResp", "Lcom/tencent/qqmusic/module/common/event/CallbackProxy;", "Lcom/lordaren/cyclone/builder/monitor/DeliverRespMonitor;", "dns", "Lcom/lordaren/cyclone/builder/monitor/DnsMonitor;", "executor", "Lcom/lordaren/cyclone/builder/monitor/ExecutorMonitor;", "miuiMonitor", "Lcom/lordaren/cyclone/builder/monitor/MiuiMonitor;", "lib_release"})
public final class CycloneMonitor {
    public final ObserverSet<DeliverRespMonitor> deliverResp = new ObserverSet<>();
    public final ObserverSet<DnsMonitor> dns = new ObserverSet<>();
    public final ObserverSet<ExecutorMonitor> executor = new ObserverSet<>();
    public final ObserverSet<MiuiMonitor> miuiMonitor = new ObserverSet<>();
}
