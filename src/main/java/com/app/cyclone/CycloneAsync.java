package com.app.cyclone;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000f\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rJ\u0006\u0010\u000e\u001a\u00020\u0004J\u0006\u0010\u000f\u001a\u00020\u0004J\u0006\u0010\u0010\u001a\u00020\u0004J\u0006\u0010\u0011\u001a\u00020\u0004J\u0006\u0010\u0012\u001a\u00020\u0004J\u0006\u0010\u0013\u001a\u00020\u0004J\u000e\u0010\u0014\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004J\u000e\u0010\u0016\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004J\u000e\u0010\u0017\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004J\u000e\u0010\u0018\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004J\u000e\u0010\u0019\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004J\u000e\u0010\u001a\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lcom/lordaren/cyclone/CycloneAsync;", "", "()V", "bgPool", "Lcom/tencent/qqmusic/module/common/thread/PriorityThreadPool;", "ioPool", "requestPool", "responsePool", "single", "uiSupport", "doOnMain", "", "runnable", "Ljava/lang/Runnable;", "getBg", "getIO", "getReq", "getResp", "getSingle", "getUI", "setBg", "p", "setIO", "setReq", "setResp", "setSingle", "setUI", "Companion", "lib_release"})
public final class CycloneAsync {
    public static final CycloneAsync.Companion Companion = new CycloneAsync.Companion();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private PriorityThreadPool uiPool;
    private PriorityThreadPool requestPool;
    private PriorityThreadPool responsePool;
    private PriorityThreadPool bgPool;
    private PriorityThreadPool ioPool;
    private PriorityThreadPool singlePool;
    
    public CycloneAsync() {
        super();
    }
    
    public final synchronized PriorityThreadPool getUI() {
        PriorityThreadPool pool = this.uiPool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-ui", 1, -2);
            this.uiPool = pool;
        }
        return pool;
    }
    
    public final synchronized PriorityThreadPool getReq() {
        PriorityThreadPool pool = this.requestPool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-req", 4, 0);
            this.requestPool = pool;
        }
        return pool;
    }
    
    public final synchronized PriorityThreadPool getResp() {
        PriorityThreadPool pool = this.responsePool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-resp", 4, 0);
            this.responsePool = pool;
        }
        return pool;
    }
    
    public final synchronized PriorityThreadPool getBg() {
        PriorityThreadPool pool = this.bgPool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-bg", 4, 10);
            this.bgPool = pool;
        }
        return pool;
    }
    
    public final synchronized PriorityThreadPool getIO() {
        PriorityThreadPool pool = this.ioPool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-io", 4, 10);
            this.ioPool = pool;
        }
        return pool;
    }
    
    public final synchronized PriorityThreadPool getSingle() {
        PriorityThreadPool pool = this.singlePool;
        if (pool == null) {
            pool = new PriorityThreadPool("cyclone-single", 1, 10);
            this.singlePool = pool;
        }
        return pool;
    }
    
    public final void doOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
    
    @Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/lordaren/cyclone/CycloneAsync$Companion;", "", "()V", "MAIN_HANDLER", "Landroid/os/Handler;", "lib_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
