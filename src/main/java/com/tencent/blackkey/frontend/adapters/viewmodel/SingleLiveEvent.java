package com.tencent.blackkey.frontend.adapters.viewmodel;

import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u0011*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0007J \u0010\b\u001a\u00020\u00072\u0006\u0010\t\u001a\u00020\n2\u000e\u0010\u000b\u001a\n\u0012\u0006\b\0\u0012\u00028\u00000\fH\u0017J\u0018\u0010\r\u001a\u00020\u00072\u000e\u0010\u000b\u001a\n\u0012\u0006\b\0\u0012\u00028\u00000\fH\u0016J\u0017\u0010\u000e\u001a\u00020\u00072\b\u0010\u000f\u001a\u0004\u0018\u00018\0H\u0017\u00a2\u0006\u0002\u0010\u0010R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent;", "T", "Landroidx/lifecycle/MutableLiveData;", "()V", "mPending", "Ljava/util/concurrent/atomic/AtomicBoolean;", "call", "", "observe", "owner", "Landroidx/lifecycle/LifecycleOwner;", "observer", "Landroidx/lifecycle/Observer;", "observeForever", "setValue", "t", "(Ljava/lang/Object;)V", "Companion", "platform_release"})
public final class SingleLiveEvent<T extends java.lang.Object> extends androidx.lifecycle.MutableLiveData<T> {
    private static java.lang.String TAG = "SingleLiveEvent";
    public static final com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent.Companion Companion = new com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent.Companion();
    
    /**
     * 每次 setValue 后置位, 由第一个收到该值的观察者清除.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mPending = new java.util.concurrent.atomic.AtomicBoolean(false);
    
    @java.lang.Override()
    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AppLogger.Companion.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new androidx.lifecycle.Observer<T>() {
            @java.lang.Override()
            public void onChanged(T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
    
    @java.lang.Override()
    public void observeForever(androidx.lifecycle.Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AppLogger.Companion.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observeForever(new androidx.lifecycle.Observer<T>() {
            @java.lang.Override()
            public void onChanged(T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
    
    @java.lang.Override()
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }
    
    public SingleLiveEvent() {
        super();
    }
    
    
    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent$Companion;", "", "()V", "TAG", "", "platform_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
