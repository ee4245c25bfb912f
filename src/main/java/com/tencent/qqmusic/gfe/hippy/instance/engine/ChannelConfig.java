package com.tencent.qqmusic.gfe.hippy.instance.engine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyInstanceLifecycleEventListener;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.HippyModuleManager;
import com.tencent.mtt.hippy.modules.javascriptmodules.EventDispatcher;
import com.tencent.qqmusic.gfe.bundle.loader.BundleQueryManager;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.hippy.instance.preload.HippyActiveEnginePool;
import com.tencent.qqmusic.gfe.hippy.instance.preload.PreloadEnginePool;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u007f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0003\u0007\u0010\u0019\u0018\0 C2\u00020\u0001:\u0001CB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020\u0016J\u000e\u0010'\u001a\u00020%2\u0006\u0010(\u001a\u00020\u0005J\u0006\u0010)\u001a\u00020%J\u0006\u0010*\u001a\u00020%J&\u0010+\u001a\u00020%2\f\u0010,\u001a\b\u0012\u0004\u0012\u00020%0-2\u0006\u0010.\u001a\u00020\u00052\b\b\u0002\u0010/\u001a\u00020\u0013J\b\u00100\u001a\u0004\u0018\u000101J\b\u00102\u001a\u0004\u0018\u00010\u001cJ\b\u00103\u001a\u0004\u0018\u00010\u001eJ\u0012\u00104\u001a\u00020%2\n\b\u0002\u0010(\u001a\u0004\u0018\u00010\u0005J\u0012\u00105\u001a\u00020%2\n\b\u0002\u00106\u001a\u0004\u0018\u00010\u001eJ\u000e\u00107\u001a\u00020\u00132\u0006\u00108\u001a\u00020\u001eJ\u001c\u00109\u001a\u00020%2\u0012\u0010:\u001a\u000e\u0012\u0004\u0012\u00020\u0016\u0012\u0004\u0012\u00020%0;H\u0002J\u000e\u0010<\u001a\u00020%2\u0006\u0010=\u001a\u00020\u001cJ\u000e\u0010>\u001a\u00020%2\u0006\u0010&\u001a\u00020\u0016J\u0018\u0010?\u001a\u00020\u00132\u0006\u0010@\u001a\u00020A2\b\b\u0002\u0010B\u001a\u00020\u0005R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\bR\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\f\u001a\u0004\u0018\u00010\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\u0005@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0010\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0011R\u0014\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00130\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0014\u001a\u0012\u0012\u0004\u0012\u00020\u00160\u0015j\b\u0012\u0004\u0012\u00020\u0016`\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0018\u001a\u00020\u0019X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u001aR\u0016\u0010\u001b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u001c0\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u001d\u001a\u0004\u0018\u00010\u001eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001f\u001a\u0004\u0018\u00010\u001eX\u0082\u000e\u00a2\u0006\u0002\n\0R\"\u0010!\u001a\u0004\u0018\u00010 2\b\u0010\u000b\u001a\u0004\u0018\u00010 @BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010#\u00a8\u0006D", d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper;",
        "", "()V", "attachedEntry", "Ljava/util/concurrent/atomic/AtomicReference;", "", "engineLifecycleEventListener",
        "com/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$engineLifecycleEventListener$1",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$engineLifecycleEventListener$1;",
        "hasEngineInit", "Ljava/util/concurrent/atomic/AtomicBoolean;", "<set-?>", "initMessage", "getInitMessage",
        "()Ljava/lang/String;", "instanceLifecycleEventListener",
        "com/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$instanceLifecycleEventListener$1",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$instanceLifecycleEventListener$1;",
        "isDebug", "", "mEventListeners", "Ljava/util/ArrayList;",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/EngineEventListener;", "Lkotlin/collections/ArrayList;",
        "mExceptionHandlerAdapter",
        "com/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$mExceptionHandlerAdapter$1",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$mExceptionHandlerAdapter$1;",
        "mHippyEngineManager", "Lcom/tencent/mtt/hippy/HippyEngine;", "mTempInitVendorInstance",
        "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest$Instance;", "mVendorInstance", "",
        "throwableBeforeAttach", "getThrowableBeforeAttach", "()Ljava/lang/Throwable;", "addEventListener", "",
        "listener", "attach", "entry", "destroyEngine", "detach", "doAfterPreloadEvent", "runnable",
        "Lkotlin/Function0;", "tag", "doOnBg", "getCurrentEngineContext", "Lcom/tencent/mtt/hippy/HippyEngineContext;",
        "getEngine", "getVendorInstance", "initDebugEngine", "initDefaultEngine", "preloadVendorInstance",
        "isCurrentVendorBundle", "instance", "postEvent", "event", "Lkotlin/Function1;", "postInitEngine", "manager",
        "removeEventListener", "sendNativeEvent", "data", "Lcom/tencent/mtt/hippy/common/HippyMap;", "eventRootName",
        "Companion", "hippy-instance-manager_release"})
public final class ChannelConfig {
    public static final Companion companion = new Companion(null);
    private GFEBundleManifest.Instance vendorInstance;
    private GFEBundleManifest.Instance tempInitVendorInstance;
    private Throwable throwableBeforeAttach;
    private String initMessage;
    private final AtomicReference<HippyEngine> hippyEngine = new AtomicReference<>(null);
    private final ArrayList<EngineEventListener> eventListeners = new ArrayList<>();
    private final AtomicReference<Boolean> isDebug = new AtomicReference<>(null);
    private final AtomicBoolean hasEngineInit = new AtomicBoolean(false);
    private final AtomicReference<String> attachedEntry = new AtomicReference<>(null);
    private final HippyExceptionHandlerAdapter mExceptionHandlerAdapter = new HippyExceptionHandlerAdapter() {
        private final String TAG = "HippyExceptionHandlerAdapter";

        @Override
        public void handleJsException(HippyJsException exception) {
            AppLogger.error(this.TAG, "[handleJsException] message: " + (exception != null ? exception.getMessage() : null));
            String tag = this.TAG;
            StringBuilder sb = new StringBuilder();
            String stackText = null;
            sb.append("[handleJsException] HippyJsException stack: \n");
            if (exception != null) {
                String stack = exception.getStack();
                if (stack != null) {
                    stackText = StringsKt.replace(stack, "\\n", "\n", false);
                }
            }
            sb.append(stackText);
            AppLogger.error(tag, sb.toString());
            AppLogger.error(this.TAG, "[handleJsException]", exception);
            reportError(exception);
            if (exception != null) {
                ChannelConfig.this.postEvent(new JsExceptionAction(exception));
            }
        }

        @Override
        public void handleNativeException(Exception exception, boolean caught) {
            AppLogger.error(this.TAG, "[handleNativeException]", exception);
            reportError(exception);
            if (exception != null) {
                ChannelConfig.this.postEvent(new NativeExceptionAction(exception));
            }
        }

        // Keeps the error for later when no entry is attached yet.
        private final void reportError(Exception exception) {
            if (!(ChannelConfig.this.attachedEntry.get() != null)) {
                ChannelConfig.this.throwableBeforeAttach = exception;
            }
        }

        @Override
        public void handleBackgroundTracing(String message) {
            AppLogger.error(this.TAG, "[handleBackgroundTracing] " + message);
        }
    };
    private final EngineLifecycleListener engineLifecycleEventListener = new EngineLifecycleListener();
    private final HippyInstanceLifecycleEventListener instanceLifecycleEventListener = new HippyInstanceLifecycleEventListener() {
        @Override
        public void onInstancePause(int instanceId) {
            AppLogger.info("HippyEngineWrapper#Cycle", "[onInstancePause] " + instanceId);
            ChannelConfig.this.postEvent(InstancePauseAction.INSTANCE);
        }

        @Override
        public void onInstanceResume(int instanceId) {
            AppLogger.info("HippyEngineWrapper#Cycle", "[onInstanceResume] " + instanceId);
            ChannelConfig.this.postEvent(InstanceResumeAction.INSTANCE);
        }

        @Override
        public void onInstanceDestroy(int instanceId) {
            AppLogger.info("HippyEngineWrapper#Cycle", "[onInstanceDestroy] " + instanceId);
            ChannelConfig.this.postEvent(InstanceDestroyAction.INSTANCE);
        }

        @Override
        public void onInstanceLoad(int instanceId) {
            AppLogger.info("HippyEngineWrapper#Cycle", "[onInstanceLoad] " + instanceId);
            ChannelConfig.this.postEvent(InstanceLoadAction.INSTANCE);
        }
    };

    public final Throwable getThrowableBeforeAttach() {
        return this.throwableBeforeAttach;
    }

    public final String getInitMessage() {
        return this.initMessage;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$Companion;",
            "", "()V", "TAG", "", "hippy-instance-manager_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final synchronized void attach(String entry) {
        Intrinsics.checkParameterIsNotNull(entry, "entry");
        AppLogger.info("HippyEngineWrapper#Cycle", "[attach] " + entry);
        this.attachedEntry.set(entry);
        HippyActiveEnginePool.instance.onEngineAttach(entry, this);
    }

    public final synchronized void detach() {
        String entry = (String) this.attachedEntry.get();
        if (entry == null) {
            entry = "";
        }
        AppLogger.info("HippyEngineWrapper#Cycle", "[detach] " + entry);
        this.attachedEntry.set(null);
        HippyActiveEnginePool.instance.onEngineDetach(entry, this);
    }

    public final boolean isCurrentVendorBundle(GFEBundleManifest.Instance instance) {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        if (this.vendorInstance != null) {
            String md5 = instance.getMd5();
            GFEBundleManifest.Instance current = this.vendorInstance;
            return Intrinsics.areEqual(md5, current != null ? current.getCommonMd5() : null);
        }
        return false;
    }

    public final synchronized void initEngine(final HippyEngine hippyEngine) {
        Intrinsics.checkParameterIsNotNull(hippyEngine, "manager");
        this.throwableBeforeAttach = null;
        this.initMessage = null;
        this.hippyEngine.set(hippyEngine);
        hippyEngine.addEngineExceptionHandlerAdapter(this.mExceptionHandlerAdapter);
        hippyEngine.initEngine(new HippyEngine.EngineListener() {
            @Override
            public void onInitialized(int status, String message) {
                ChannelConfig channelConfig = ChannelConfig.this;
                channelConfig.initMessage = status == 0 && message == null ? null : status + " " + message;
                if (status == 0 && ChannelConfig.this.getCurrentEngineContext() != null) {
                    GFEBundleManifest.Instance tempInitVendorInstance = ChannelConfig.this.tempInitVendorInstance;
                    if (tempInitVendorInstance != null) {
                        ChannelConfig.this.vendorInstance = tempInitVendorInstance;
                    }
                    HippyEngineContext currentEngineContext = ChannelConfig.this.getCurrentEngineContext();
                    if (currentEngineContext != null) {
                        currentEngineContext.removeEngineLifecycleEventListener(ChannelConfig.this.engineLifecycleEventListener);
                    }
                    HippyEngineContext currentEngineContext2 = ChannelConfig.this.getCurrentEngineContext();
                    if (currentEngineContext2 != null) {
                        currentEngineContext2.addEngineLifecycleEventListener(ChannelConfig.this.engineLifecycleEventListener);
                    }
                    HippyEngineContext currentEngineContext3 = ChannelConfig.this.getCurrentEngineContext();
                    if (currentEngineContext3 != null) {
                        currentEngineContext3.removeInstanceLifecycleEventListener(ChannelConfig.this.instanceLifecycleEventListener);
                    }
                    HippyEngineContext currentEngineContext4 = ChannelConfig.this.getCurrentEngineContext();
                    if (currentEngineContext4 != null) {
                        currentEngineContext4.addInstanceLifecycleEventListener(ChannelConfig.this.instanceLifecycleEventListener);
                    }
                    ChannelConfig.this.hasEngineInit.set(true);
                    ChannelConfig.this.postEvent(new EngineInitializedAction(status));
                } else {
                    AppLogger.error("HippyEngineWrapper", "[onHippyContextInitialized] failed, status: " + status + ", context: " + ChannelConfig.this.getCurrentEngineContext());
                    ChannelConfig.this.postEvent(new EngineInitializedAction(status));
                }
                ChannelConfig.this.tempInitVendorInstance = null;
                GFEBundleManifest.Instance vendorInstance = ChannelConfig.this.vendorInstance;
                AppLogger.info("HippyEngineWrapper", "[onHippyContextInitialized] done, status: " + status + ", message: " + message + ", common MD5: " + (vendorInstance != null ? vendorInstance.getCommonMd5() : null));
            }
        });
        hippyEngine.setExternalModuleListener(new HippyEngine.ModuleListener() {
            @Override
            public void onInitialized(int status, String message, HippyRootView hippyRootView) {
                ChannelConfig.this.postEvent(new ModuleInitializedAction(status, message));
            }
        });
    }

    public static void initDefaultEngine(ChannelConfig channelConfig, GFEBundleManifest.Instance instance, int mask, Object marker) {
        channelConfig.initDefaultEngine((mask & 1) != 0 ? (GFEBundleManifest.Instance) null : instance);
    }

    public final void initDefaultEngine(GFEBundleManifest.Instance instance) {
        this.isDebug.set(false);
        try {
            if (instance == null) {
                instance = (GFEBundleManifest.Instance) BundleQueryManager.INSTANCE.findDefaultInstance().getInstance();
            }
            if (instance != null) {
                this.tempInitVendorInstance = instance;
                initEngine(BuildHippyEngine.instance.buildDefault(instance));
            } else {
                throw new NullPointerException("commonInstance == null");
            }
        } catch (Exception e) {
            this.mExceptionHandlerAdapter.handleNativeException(e, true);
        }
    }

    public final void initDebugEngine(String source) {
        this.isDebug.set(true);
        try {
            initEngine(BuildHippyEngine.instance.buildDebug(source));
        } catch (Exception e) {
            this.mExceptionHandlerAdapter.handleNativeException(e, true);
        }
    }

    public final synchronized void destroyEngine() {
        HippyEngine engine = getEngine();
        if (engine != null) {
            HippyEngine hippyEngine = engine;
            hippyEngine.removeEngineExceptionHandlerAdapter(this.mExceptionHandlerAdapter);
            hippyEngine.setExternalModuleListener(null);
            detach();
            AndroidSchedulers.mainThread().scheduleDirect(new EngineDestroyTask(engine, this));
        }
        this.hippyEngine.set(null);
        this.hasEngineInit.set(false);
        if (Intrinsics.areEqual((Object) this.isDebug.get(), (Object) false)) {
            PreloadEnginePool.postSyncStatus$default(PreloadEnginePool.instance, false, false, false, 7, null);
        }
    }

    public final HippyEngine getEngine() {
        return (HippyEngine) this.hippyEngine.get();
    }

    public static /* synthetic */ void doAfterPreloadEvent$default(ChannelConfig channelConfig, Function0 runnable, String tag, boolean doOnBg, int mask, Object marker) {
        channelConfig.doAfterPreloadEvent(runnable, tag, (mask & 4) != 0 ? false : doOnBg);
    }

    public final void doAfterPreloadEvent(Function0<Unit> runnable, String tag, boolean doOnBg) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        if (this.hasEngineInit.get()) {
            AppLogger.info("HippyEngineWrapper", "[doAfterPreloadEvent] INIT_STATE_READY, run directly. tag: " + tag);
            if (doOnBg) {
                Schedulers.computation().scheduleDirect(new FunctionRunnable(runnable), 0, TimeUnit.MILLISECONDS);
                return;
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(new FunctionRunnable(runnable), 0, TimeUnit.MILLISECONDS);
                return;
            }
        }
        AppLogger.debug("HippyEngineWrapper", "[doAfterPreloadEvent] wait for callback.");
        final AtomicBoolean handled = new AtomicBoolean(false);
        final EngineEventListener.Adapter listener = new EngineEventListener.Adapter() {
            @Override
            public void onEngineInitialized(boolean success) {
                if (!handled.compareAndSet(false, true)) {
                    ChannelConfig.this.removeEventListener(this);
                    return;
                }
                AppLogger.debug("HippyEngineWrapper", "[doAfterPreloadEvent#onContextInit] run afterwards. tag: " + tag);
                if (doOnBg) {
                    Schedulers.computation().scheduleDirect(new FunctionRunnable(runnable), 0L, TimeUnit.MILLISECONDS);
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(new FunctionRunnable(runnable), 0L, TimeUnit.MILLISECONDS);
                }
                ChannelConfig.this.removeEventListener(this);
            }
        };
        addEventListener(listener);
        if (this.hasEngineInit.get()) {
            listener.onEngineInitialized(true);
        }
    }

    public final void addEventListener(EngineEventListener engineEventListener) {
        Intrinsics.checkParameterIsNotNull(engineEventListener, "listener");
        Collection eventListeners = this.eventListeners;
        synchronized (eventListeners) {
            if (!eventListeners.contains(engineEventListener)) {
                eventListeners.add(engineEventListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void removeEventListener(EngineEventListener engineEventListener) {
        Intrinsics.checkParameterIsNotNull(engineEventListener, "listener");
        Collection eventListeners = this.eventListeners;
        synchronized (eventListeners) {
            this.eventListeners.remove(engineEventListener);
        }
    }

    // Invokes the event on a snapshot of the listeners, outside the lock.
    private final void postEvent(Function1<? super EngineEventListener, Unit> event) {
        ArrayList<EngineEventListener> snapshot;
        synchronized (this.eventListeners) {
            snapshot = new ArrayList<>();
            snapshot.addAll(this.eventListeners);
        }
        for (EngineEventListener listener : snapshot) {
            event.invoke(listener);
        }
    }

    public final HippyEngineContext getCurrentEngineContext() {
        HippyEngine engine = getEngine();
        if (engine != null) {
            return engine.getEngineContext();
        }
        return null;
    }

    public final synchronized GFEBundleManifest.Instance getVendorInstance() {
        return this.vendorInstance;
    }

    public final boolean sendNativeEvent(HippyMap hippyMap, String eventRootName) {
        Intrinsics.checkParameterIsNotNull(hippyMap, "data");
        Intrinsics.checkParameterIsNotNull(eventRootName, "eventRootName");
        HippyEngine engine = getEngine();
        HippyEngineContext engineContext = engine != null ? engine.getEngineContext() : null;
        if (engineContext != null) {
            HippyModuleManager moduleManager = engineContext.getModuleManager();
            if (moduleManager != null) {
                EventDispatcher eventDispatcher = (EventDispatcher) moduleManager.getJavaScriptModule(EventDispatcher.class);
                if (eventDispatcher != null) {
                    eventDispatcher.receiveNativeEvent(eventRootName, hippyMap);
                    return true;
                }
            }
        }
        return false;
    }

    public static /* synthetic */ boolean sendNativeEvent$default(ChannelConfig channelConfig, HippyMap hippyMap, String eventRootName, int mask, Object marker) {
        if ((mask & 2) != 0) {
            eventRootName = "onNativeEvent";
        }
        return channelConfig.sendNativeEvent(hippyMap, eventRootName);
    }

    public static final /* synthetic */ EngineLifecycleListener access$getEngineLifecycleEventListener$p(ChannelConfig channelConfig) {
        return channelConfig.engineLifecycleEventListener;
    }

    public static final /* synthetic */ HippyInstanceLifecycleEventListener access$getInstanceLifecycleEventListener$p(ChannelConfig channelConfig) {
        return channelConfig.instanceLifecycleEventListener;
    }

    public static final /* synthetic */ AtomicBoolean access$getHasEngineInit$p(ChannelConfig channelConfig) {
        return channelConfig.hasEngineInit;
    }

    public static final /* synthetic */ ArrayList access$getEventListeners$p(ChannelConfig channelConfig) {
        return channelConfig.eventListeners;
    }

    public static final /* synthetic */ AtomicReference access$getAttachedEntry$p(ChannelConfig channelConfig) {
        return channelConfig.attachedEntry;
    }
}
