/*
 * A Boolean subject that forwards every Subject call to an inner subject and also emits true when
 * the device connects to Wi-Fi or mobile data, if the ReconnectListener agrees. The load-state
 * transformers return it from retryWhen, so each true resubscribes a failed stream. The network
 * callback is added to ApnHelper on subscription and removed only by unregisterListener.
 */
package com.tencent.blackkey.frontend.frameworks.cell.utils;

import androidx.annotation.NonNull;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.qqmusic.module.common.network.NetworkListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class NetworkConnectSubject extends Subject<Boolean> {

    /**
     * Each method decides whether a connection of that kind should emit true.
     */
    public interface ReconnectListener {
        boolean onWifi();
        boolean onMobile();
    }

    private final ReconnectListener listener;
    private final Subject<Boolean> subject;

    /**
     * Disconnecting emits nothing; only connection events can trigger a retry.
     */
    private final NetworkListener networkCallback = new NetworkListener() {
        @Override
        public void onWifiConnected() {
            if (listener.onWifi()) {
                subject.onNext(true);
            }
        }
        @Override
        public void onMobileConnected() {
            if (listener.onMobile()) {
                subject.onNext(true);
            }
        }
        @Override
        public void onDisconnect() {
        }
    };

    /**
     * Each subscription adds the callback again, and a subject with no subscriber never listens to
     * the network.
     */
    @Override
    protected void subscribeActual(Observer<? super Boolean> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        ApnHelper.addNetworkChangeListener(networkCallback);
        subject.subscribe(observer);
    }

    /**
     * onNext routes here too, and the transformers' retry actions call it directly.
     */
    public void emitNext(boolean value) {
        subject.onNext(value);
    }

    public final void unregisterListener() {
        ApnHelper.removeNetworkChangeListener(networkCallback);
    }

    public NetworkConnectSubject(@NonNull Subject<Boolean> impl, @NonNull ReconnectListener becomeAccessible) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        Intrinsics.checkNotNullParameter(becomeAccessible, "becomeAccessible");

        this.subject = impl;
        this.listener = becomeAccessible;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(@NonNull Boolean value) {
        emitNext(value);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }

    public NetworkConnectSubject() {
        this(null, null, 3, null);
    }

    /**
     * Default listener: every Wi-Fi or mobile connection emits true.
     */
    private static final class AlwaysReconnect implements ReconnectListener {
        @Override
        public boolean onWifi() {
            return true;
        }

        @Override
        public boolean onMobile() {
            return true;
        }
    }

    /**
     * Default-argument bridge: bit 1 of mask selects a new PublishSubject and bit 2 selects
     * AlwaysReconnect. Mask 3 (both bits) gives both defaults, as the no-argument constructor
     * uses. A PublishSubject drops values emitted while nobody is subscribed.
     */
    public NetworkConnectSubject(Subject<Boolean> impl, ReconnectListener becomeAccessible, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? PublishSubject.<Boolean>create() : impl,
                (mask & 2) != 0 ? new AlwaysReconnect() : becomeAccessible);
    }
}
