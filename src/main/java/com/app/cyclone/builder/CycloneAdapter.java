package com.app.cyclone.builder;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002R\u0012\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e¢\u0006\u0002\n\0¨\u0006\u0005", d2={"Lcom/lordaren/cyclone/builder/CycloneAdapter;", "", "()V", "wns", "Lcom/lordaren/cyclone/builder/adapter/WnsAdapter;", "lib_release"})
public final class CycloneAdapter {
    
    public com.e.a.c.wns.WnsAdapter wns;
    
    @Metadata(mv = {1, 1, 13}, d1 = "\0\013\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001¨\u0006\u0002", d2={"com/lordaren/cyclone/builder/CycloneAdapter$wns$1", "Lcom/lordaren/cyclone/builder/adapter/WnsAdapter;", "lib_release"})
    public static final class DefaultWnsAdapter extends com.e.a.c.wns.WnsAdapter {
        DefaultWnsAdapter() {}
    }
    
    public CycloneAdapter() {
        super();
        this.wns = new com.app.cyclone.builder.CycloneAdapter.DefaultWnsAdapter();
    }
}
