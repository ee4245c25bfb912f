package com.tencent.blackkey.backend.frameworks.noti.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodeSync;
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus;
import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\0S\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006*\u0001\b\b\u0007\u0018\0 \"2\u00020\u0001:\u0001\"B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001bJ\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u001e\u001a\u00020\u001d2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u000e\u0010\u001f\u001a\u00020\u001d2\u0006\u0010 \u001a\u00020\u001bJ\u0006\u0010!\u001a\u00020\u001dR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\tR\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\f\u001a\u00020\rX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0015X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006#", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/manager/NotiManager;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "config", "Lcom/tencent/blackkey/backend/frameworks/noti/manager/INotiManagerConfig;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "debugReceiver", "com/tencent/blackkey/backend/frameworks/noti/manager/NotiManager$debugReceiver$1", "Lcom/tencent/blackkey/backend/frameworks/noti/manager/NotiManager$debugReceiver$1;", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "nodePool", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "getNodePool", "()Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "setNodePool", "(Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;)V", "nodeSync", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodeSync;", "sp", "Landroid/content/SharedPreferences;", "storage", "Lcom/tencent/blackkey/component/storage/Storage;", "getNode", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "id", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "onCreate", "", "onDestroy", "start", "rootNode", "stop", "Companion", "noti_release"})
public final class NotiManager implements IManager {
    public static final NotiManager.NotiManagerCompanion Companion = new NotiManager.NotiManagerCompanion();
    private static final String DEBUG_ACTION = ActionNames.INSTANCE.build("DEBUG_ACTION");
    private StorageDir storage;
    private INotiManagerConfig config;
    public NotiNodePool nodePool;
    private IModularContext context;
    private NotiNodeSync nodeSync;
    private SharedPreferences sp;
    private final CompositeDisposable disposable = new CompositeDisposable();
    // Debug-only receiver that shows or hides a node's notification by its id
    private final BroadcastReceiver debugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            if (id != null) {
                boolean show = intent.getBooleanExtra("show", true);
                NodeId nodeId = config.getNodePool().findNode(id);
                if (nodeId == null) {
                    AppLogger.INSTANCE.e("NotiManager", "\u6ca1\u6709\u627e\u5230" + id);
                    return;
                }
                NotiStatus status;
                if (show) {
                    status = NotiStatus.Show.INSTANCE;
                } else {
                    status = NotiStatus.Gone.INSTANCE;
                }
                INotiNode.DefaultImpls.setStatus$default(getNode(nodeId), status, 0L, false, 6, null);
                AppLogger.INSTANCE.i("NotiManager", id + "\u8bbe\u7f6e\u4e3a" + status);
            }
        }
    };

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        this.config = context.getConfig(INotiManagerConfig.class);
        this.storage = this.config.notiStorage(context);
        this.nodePool = this.config.getNodePool();
        this.sp = context.getRootContext().getSharedPreferences("NotiManager", Context.MODE_PRIVATE);
        NotiNodePool pool = this.config.getNodePool();
        Map initialStatus = this.config.getInitialStatus();
        this.nodeSync = new NotiNodeSync(pool, this.storage, initialStatus);
    }

    @Override
    public void onDestroy(IModularContext context) {
        this.stop();
        this.disposable.dispose();
    }

    public final void start(NodeId rootNode) {
        rootNode.walk(new Function1() {
            private void syncNode(NodeId it) {
                NotiManager.this.disposable.add(NotiManager.this.nodeSync.sync(it, null));
            }

            @Override
            public Object invoke(Object node) {
                this.syncNode((NodeId) node);
                return Unit.INSTANCE;
            }
        });
        if (this.context.getEnvironment().isDebug()) {
            this.context.getRootContext().registerReceiver(this.debugReceiver, new IntentFilter(DEBUG_ACTION));
        }

    }

    public final void stop() {
        this.disposable.clear();
        if (this.context.getEnvironment().isDebug()) {
            this.context.getRootContext().unregisterReceiver(this.debugReceiver);
        }

    }

    public final INotiNode getNode(NodeId id) {
        return this.config.getNodePool().getNode(id);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/manager/NotiManager$Companion;", "", "()V", "DEBUG_ACTION", "", "TAG", "noti_release"})
    public static final class NotiManagerCompanion {
        private NotiManagerCompanion() {
        }
    }
}
