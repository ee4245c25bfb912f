package com.elnotec.builder.monitor;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&¨\u0006\u0004"}, d2 = {"Lcom/lordaren/cyclone/builder/monitor/MiuiMonitor;", "", "permissionDenied", "", "lib_release"})
public interface MiuiMonitor {
    void permissionDenied();
}
