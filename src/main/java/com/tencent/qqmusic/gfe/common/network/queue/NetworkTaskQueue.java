package com.tencent.qqmusic.gfe.common.network.queue;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import com.tencent.blackkey.log.AppLogger;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 16}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0010\t\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u001e\u0010\r\u001a\u00020\u00072\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\b\u0002\u0010\u000f\u001a\u00020\bR*\u0010\u0003\u001a\u001e\u0012\u001a\u0012\u0018\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u0006\u0012\u0004\u0012\u00020\b0\u0005j\u0002`\t0\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/tencent/qqmusic/gfe/common/network/queue/NetworkTaskQueue;", "", "()V", "networkChangeTaskQueue", "Ljava/util/ArrayDeque;", "Lkotlin/Pair;", "Lkotlin/Function0;", "", "", "Lcom/tencent/qqmusic/gfe/common/network/queue/QueueTask;", "onNetworkChange", "connected", "", "runOrEnqueue", "runnable", "delay", "common_release"})
public final class NetworkTaskQueue {
    public static final NetworkTaskQueue INSTANCE = new NetworkTaskQueue();

    private static final ArrayDeque<Pair<Function0<Unit>, Long>> networkChangeTaskQueue = new ArrayDeque<>();

    private NetworkTaskQueue() {
    }

    private final void onNetworkChange(boolean connected) {
        AppLogger.info("NetworkTaskQueue", "[networkChangeInterface->onNetworkChange] connected: " + connected);
        if (connected) {
            // Tasks that waited for a connection are scheduled again with their delay.
            ArrayDeque tasks = networkChangeTaskQueue;
            synchronized (tasks) {
                while (!networkChangeTaskQueue.isEmpty()) {
                    Pair<Function0<Unit>, Long> pop = networkChangeTaskQueue.pop();
                    if (pop != null) {
                        INSTANCE.runOrEnqueue(pop.getFirst(), pop.getSecond());
                    }
                }
            }
        }
    }

    // Runs the task after the delay if the network is connected, otherwise keeps it until the next connection.
    public final void runOrEnqueue(final Function0<Unit> runnable, final long delay) {
        Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                if (GFECommonNetworkInterface.INSTANCE.isConnected()) {
                    runnable.invoke();
                    return;
                }
                synchronized (networkChangeTaskQueue) {
                    if (!GFECommonNetworkInterface.INSTANCE.isConnected()) {
                        networkChangeTaskQueue.add(new Pair<>(runnable, delay));
                        return;
                    }
                }
                runnable.invoke();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    static {
        GFECommonNetworkInterface.INSTANCE.getChangeObservable().subscribe(new Consumer<GFECommonNetworkInterface.NetworkChangedInfo>() {
            @Override
            public final void accept(GFECommonNetworkInterface.NetworkChangedInfo it) {
                if (it != null) {
                    NetworkTaskQueue.INSTANCE.onNetworkChange(it.isConnected());
                }
            }
        });
    }
}
