package com.tencent.blackkey.backend.usecases.event;

import android.os.DeadObjectException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.tencent.blackkey.backend.adapters.ipc.IMainProcessMethods;
import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

@Metadata(mv = {1, 1, 16}, d1 = {"\0k\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004*\u0001\u0004\u0018\u00002\u00020\u0001:\u0001,B\u0005\u00a2\u0006\u0002\u0010\u0002J(\u0010\u001c\u001a\u00020\u00162\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u0012H\u0002J(\u0010\u001e\u001a\u00020\u00162\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u0012H\u0002J&\u0010\u001f\u001a\u00020\u00162\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u0012J\u0010\u0010 \u001a\u00020\u00162\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010!\u001a\u00020\u00162\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0006\u0010\"\u001a\u00020\u0016Jg\u0010#\u001a\u00020\u00162\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2O\u0010$\u001aK\u0012\u0013\u0012\u00110\u000e\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0013\u0012\u00110\u0012\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0013\u0012\u0013\u0012\u00110\u0014\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u00160\rj\u0002`\u0017Jg\u0010%\u001a\u00020&2\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2O\u0010$\u001aK\u0012\u0013\u0012\u00110\u000e\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0013\u0012\u00110\u0012\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0013\u0012\u0013\u0012\u00110\u0014\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u00160\rj\u0002`\u0017J.\u0010'\u001a\u00020&2\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f2\u000e\u0010(\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u000e0)2\u0006\u0010\u0013\u001a\u00020\u0012J\b\u0010*\u001a\u00020\u0016H\u0002Jc\u0010+\u001aO\u0012\u0013\u0012\u00110\u000e\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0013\u0012\u00110\u0012\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0013\u0012\u0013\u0012\u00110\u0014\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u0016\u0018\u00010\rj\u0004\u0018\u0001`\u00172\u000e\u0010\u001d\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00010\fR\u0010\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0005R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0Rk\u0010\n\u001a_\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f\u0012M\u0012K\u0012\u0013\u0012\u00110\u000e\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0013\u0012\u00110\u0012\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0013\u0012\u0013\u0012\u00110\u0014\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u00160\rj\u0002`\u00170\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\u0018\u001a\u0016\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\u00010\f\u0012\u0004\u0012\u00020\u00190\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00190\u001bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006-"}, d2 = {"Lcom/tencent/blackkey/backend/usecases/event/EventInterProcessSync;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "connectionListener", "com/tencent/blackkey/backend/usecases/event/EventInterProcessSync$connectionListener$1", "Lcom/tencent/blackkey/backend/usecases/event/EventInterProcessSync$connectionListener$1;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "handlers", "", "Ljava/lang/Class;", "Lkotlin/Function3;", "", "Lkotlin/ParameterName;", "name", "event", "", "id", "", "before", "", "Lcom/tencent/blackkey/backend/usecases/event/EventHandler;", "lastRecord", "Lcom/tencent/blackkey/backend/usecases/event/EventInterProcessSync$Record;", "pendingRecord", "Ljava/util/concurrent/LinkedBlockingQueue;", "dispatchEventFromMainProcess", "clazz", "dispatchEventFromPlayProcess", "handleEvent", "onCreate", "onDestroy", "onPermissionGranted", "registerHandler", "handler", "registerHandlerDisposable", "Lio/reactivex/disposables/Disposable;", "registerSender", "source", "Lio/reactivex/Observable;", "sendBlockedEvent", "unregisterHandler", "Record", "media-service_release"})
public final class OpenNative implements IManager {
    private IModularContext context;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Map<Class<? extends IManager>, Function3<Object, String, Boolean, Unit>> handlers = new LinkedHashMap<>();
    // Events that could not be delivered across processes yet; sent again once the IPC connection is up.
    private final LinkedBlockingQueue<Record> pendingRecord = new LinkedBlockingQueue<>();
    private final IPC.IPCConnectListener connectionListener = new IPC.IPCConnectListener() {
        @Override
        public void onConnected() {
            flushPendingRecords();
        }

        @Override
        public void onDisconnected() {
        }
    };
    // Most recent event per class, replayed to a handler when it registers.
    private final Map<Class<? extends IManager>, Record> lastRecord = new LinkedHashMap<>();

    @Override
    public void onCreate(@NotNull IModularContext context) {
        this.context = context;
        MusicProcess.addConnectListener(connectionListener);
    }

    @Override
    public void onDestroy(@NotNull IModularContext context) {
        MusicProcess.removeConnectListener(connectionListener);
        disposable.dispose();
        handlers.clear();
        pendingRecord.clear();
        lastRecord.clear();
    }

    @SuppressWarnings("unchecked")
    public final synchronized void registerHandler(@NotNull Class<? extends IManager> clazz,
            @NotNull Function3<Object, ? super String, ? super Boolean, Unit> handler) {
        handlers.put(clazz, (Function3<Object, String, Boolean, Unit>) handler);
        Record record = lastRecord.get(clazz);
        if (record != null) {
            handler.invoke(record.getEvent(), record.getId(), true);
        }
    }

    @NotNull
    public final Disposable registerHandlerDisposable(@NotNull final Class<? extends IManager> clazz,
            @NotNull Function3<Object, ? super String, ? super Boolean, Unit> handler) {
        registerHandler(clazz, handler);
        return new Disposable() {
            private boolean disposed;

            @Override
            public boolean isDisposed() {
                return disposed;
            }

            @Override
            public void dispose() {
                unregisterHandler(clazz);
                disposed = true;
            }
        };
    }

    @Nullable
    public final synchronized Function3<Object, String, Boolean, Unit> unregisterHandler(@NotNull Class<? extends IManager> clazz) {
        return handlers.remove(clazz);
    }

    public final synchronized void handleEvent(@NotNull Class<? extends IManager> clazz, @NotNull Object event,
            @NotNull String id) {
        Function3<Object, String, Boolean, Unit> handler = handlers.get(clazz);
        if (handler != null) {
            handler.invoke(event, id, false);
        }
        lastRecord.put(clazz, new Record(clazz, event, id));
    }

    private final void flushPendingRecords() {
        int remaining = pendingRecord.size();
        Record record = remaining > 0 ? pendingRecord.poll() : null;
        while (record != null) {
            remaining--;
            if (MusicProcess.isInMainProcess()) {
                dispatchEventFromMainProcess(record.getClazz(), record.getEvent(), record.getId());
            } else if (MusicProcess.isInPlayProcess()) {
                dispatchEventFromPlayProcess(record.getClazz(), record.getEvent(), record.getId());
            }
            record = remaining > 0 ? pendingRecord.poll() : null;
        }
    }

    private final void dispatchEventFromMainProcess(Class<? extends IManager> clazz, Object event, String id) {
        if (MusicProcess.isConnected()) {
            try {
                // The IPC call may raise DeadObjectException without declaring it.
                if (false) {
                    throw (DeadObjectException) null;
                }
                MusicProcess.getPlayProcessMethods().onMainProcessEvent(clazz, event, id);
            } catch (DeadObjectException e) {
                pendingRecord.offer(new Record(clazz, event, id));
            }
        } else {
            pendingRecord.offer(new Record(clazz, event, id));
        }
    }

    private final void dispatchEventFromPlayProcess(Class<? extends IManager> clazz, Object event, String id) {
        if (MusicProcess.isConnected()) {
            MusicProcess.getProcessMethods(IMainProcessMethods.class).onPlayerProcessEvent(clazz, event, id);
        } else {
            pendingRecord.offer(new Record(clazz, event, id));
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\f\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u0082\b\u0018\u00002\u00020\u0001B%\u0012\u000e\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0001\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0011\u0010\u000f\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003H\u00c6\u0003J\t\u0010\u0010\u001a\u00020\u0001H\u00c6\u0003J\t\u0010\u0011\u001a\u00020\u0007H\u00c6\u0003J/\u0010\u0012\u001a\u00020\u00002\u0010\b\u0002\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u00032\b\b\u0002\u0010\u0005\u001a\u00020\u00012\b\b\u0002\u0010\u0006\u001a\u00020\u0007H\u00c6\u0001J\u0013\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0001H\u00d6\u0003J\t\u0010\u0016\u001a\u00020\u0017H\u00d6\u0001J\t\u0010\u0018\u001a\u00020\u0007H\u00d6\u0001R\u0019\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0005\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0019"}, d2 = {"Lcom/tencent/blackkey/backend/usecases/event/EventInterProcessSync$Record;", "", "clazz", "Ljava/lang/Class;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "event", "id", "", "(Ljava/lang/Class;Ljava/lang/Object;Ljava/lang/String;)V", "getClazz", "()Ljava/lang/Class;", "getEvent", "()Ljava/lang/Object;", "getId", "()Ljava/lang/String;", "component1", "component2", "component3", "copy", "equals", "", "other", "hashCode", "", "toString", "media-service_release"})
    private static final class Record {
        @NotNull
        private final Class<? extends IManager> clazz;
        @NotNull
        private final Object event;
        @NotNull
        private final String id;

        public Record(@NotNull Class<? extends IManager> clazz, @NotNull Object event, @NotNull String id) {
            this.clazz = clazz;
            this.event = event;
            this.id = id;
        }

        @NotNull
        public final Class<? extends IManager> getClazz() {
            return clazz;
        }

        @NotNull
        public final Object getEvent() {
            return event;
        }

        @NotNull
        public final String getId() {
            return id;
        }

        @NotNull
        @Override
        public String toString() {
            return "Record(clazz=" + clazz + ", event=" + event + ", id=" + id + ")";
        }

        @Override
        public int hashCode() {
            Class<? extends IManager> clazz = this.clazz;
            int result = (clazz != null ? clazz.hashCode() : 0) * 31;
            Object event = this.event;
            result = (result + (event != null ? event.hashCode() : 0)) * 31;
            String id = this.id;
            return result + (id != null ? id.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Record) {
                    Record record = (Record) other;
                    if (Intrinsics.areEqual(clazz, record.clazz) && Intrinsics.areEqual(event, record.event)
                            && Intrinsics.areEqual(id, record.id)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }
}
