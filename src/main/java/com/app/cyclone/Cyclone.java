package com.app.cyclone;

import com.app.cyclone.builder.CycloneAdapter;
import com.app.cyclone.builder.CycloneConfig;
import com.app.cyclone.builder.CycloneController;
import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.app.cyclone.builder.CycloneLifecycle;
import com.app.cyclone.builder.CycloneMonitor;
import com.app.cyclone.builder.CycloneStatus;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\b8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\t\u001a\u00020\nX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u0012\u0010\u0015\u001a\u00020\u00168\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0017\u001a\u00020\u00188\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0019\u001a\u00020\u001a8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u001b\u001a\u00020\u001c8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u001d\u001a\u00020\u001e8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f", d2 = {"Lcom/lordaren/cyclone/Cyclone;", "", "()V", "adapter", "Lcom/lordaren/cyclone/builder/CycloneAdapter;", "config", "Lcom/lordaren/cyclone/builder/CycloneConfig;", "controller", "Lcom/lordaren/cyclone/builder/CycloneController;", "current", "Lcom/lordaren/cyclone/builder/CycloneCurrent;", "getCurrent", "()Lcom/lordaren/cyclone/builder/CycloneCurrent;", "setCurrent", "(Lcom/lordaren/cyclone/builder/CycloneCurrent;)V", "env", "Lcom/lordaren/cyclone/builder/CycloneEnvironment;", "getEnv", "()Lcom/lordaren/cyclone/builder/CycloneEnvironment;", "setEnv", "(Lcom/lordaren/cyclone/builder/CycloneEnvironment;)V", "lifecycle", "Lcom/lordaren/cyclone/builder/CycloneLifecycle;", "log", "Lcom/lordaren/cyclone/CycloneLog;", "monitor", "Lcom/lordaren/cyclone/builder/CycloneMonitor;", "status", "Lcom/lordaren/cyclone/builder/CycloneStatus;", "thread", "Lcom/lordaren/cyclone/CycloneAsync;", "lib_release"})
public final class Cyclone {
    public static CycloneEnvironment env;
    public static CycloneCurrent current;
    public static final Cyclone instance = new Cyclone();
    public static final CycloneConfig config = new CycloneConfig();
    public static final CycloneMonitor monitor = new CycloneMonitor();
    public static final CycloneStatus status = new CycloneStatus();
    public static final CycloneController controller = new CycloneController();
    public static final CycloneAdapter adapter = new CycloneAdapter();
    public static CycloneLifecycle lifecycle = new CycloneLifecycle() {};
    public static final CycloneAsync thread = new CycloneAsync();
    public static final CycloneLog log = CycloneLog.p;
    
    private Cyclone() {
        super();
    }
    
    public final void setEnv(CycloneEnvironment env) {
        Cyclone.env = env;
    }
    
    public final CycloneEnvironment getEnv() {
        return Cyclone.env;
    }
    
    public final void setCurrent(CycloneCurrent current) {
        Cyclone.current = current;
    }
    
    public final CycloneCurrent getCurrent() {
        return Cyclone.current;
    }
}
