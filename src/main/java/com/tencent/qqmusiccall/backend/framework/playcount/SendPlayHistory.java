package com.tencent.qqmusiccall.backend.framework.playcount;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.media.IMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 15}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0016\u001a\u00020\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0019H\u0016R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R<\u0010\t\u001a0\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0012 \u0012\u001e\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\u000b0\u000b\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\f0\f0\r0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082D\u00a2\u0006\u0002\n\0RT\u0010\u0014\u001aH\u0012D\u0012B\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\u000b0\u000b\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\f0\f \u000e* \u0012\f\u0012\n \u000e*\u0004\u0018\u00010\u000b0\u000b\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\f0\f\u0018\u00010\r0\r0\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R2\u0010\u0015\u001a&\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\f0\f \u000e*\u0012\u0012\f\u0012\n \u000e*\u0004\u0018\u00010\f0\f\u0018\u00010\u00110\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/playcount/SendPlayHistory;", "Lio/reactivex/disposables/Disposable;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "manager", "Lcom/tencent/blackkey/backend/frameworks/media/IMediaPlayManager;", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;Lcom/tencent/blackkey/backend/frameworks/media/IMediaPlayManager;)V", "compositeSubscription", "Lio/reactivex/disposables/CompositeDisposable;", "consumer", "Lio/reactivex/functions/BiFunction;", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "", "Landroid/util/Pair;", "kotlin.jvm.PlatformType", "lastBroadcastedPlayMediaId", "mediaPlayStateEventGetter", "Lio/reactivex/Observable;", "minPlayTimeSeconds", "", "pairObservable", "timer", "dispose", "", "isDisposed", "", "app_release"})
public final class SendPlayHistory implements Disposable {
    private final CompositeDisposable compositeSubscription;
    private final BiFunction<MediaPlayStateEvent, Long, Pair<MediaPlayStateEvent, Long>> consumer;
    private long lastBroadcastedPlayMediaId;
    private final Observable<MediaPlayStateEvent> mediaPlayStateEventGetter;
    private final int minPlayTimeSeconds = 5;
    private final Observable<Pair<MediaPlayStateEvent, Long>> pairObservable;
    private final Observable<Long> timer;

    public SendPlayHistory(final IModularContext context, IMediaPlayManager manager) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.mediaPlayStateEventGetter = manager.getEventDispatcher().playStateChanged();
        this.timer = Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).map(OneSecondMapper.instance);
        this.consumer = (BiFunction)PairFactory.instance;
        Observable observable = Observable.combineLatest((ObservableSource)this.mediaPlayStateEventGetter, (ObservableSource)this.timer, (BiFunction)this.consumer);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.combineLatest\u2026tGetter, timer, consumer)");
        this.pairObservable = observable;
        this.compositeSubscription = new CompositeDisposable();
        // Every state-1 event resets the last broadcast id and watches the accumulated play time from then on.
        this.compositeSubscription.add(this.mediaPlayStateEventGetter.filter(PlayingPredicate.instance).subscribe(new Consumer<MediaPlayStateEvent>() {
            @Override
            public void accept(MediaPlayStateEvent event) {
                SendPlayHistory.this.lastBroadcastedPlayMediaId = 0L;

                @Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\0\u0010\0\u001a\u00020\u00012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "it", "Landroid/util/Pair;", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "", "invoke"})
                final class PlayedLongEnough extends Lambda implements Function1 {
                    PlayedLongEnough() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return invoke((Pair) o);
                    }

                    public final boolean invoke(Pair<MediaPlayStateEvent, Long> pair) {
                        Intrinsics.checkParameterIsNotNull(pair, "it");
                        return ((Number)pair.second).longValue() >= SendPlayHistory.this.minPlayTimeSeconds;
                    }
                }
                Function1 predicate = new PlayedLongEnough();

                SendPlayHistory.this.compositeSubscription.add(SendPlayHistory.this.pairObservable.scan(PairAccumulator.instance).takeUntil(new FunctionPredicate(predicate)).takeUntil(SendPlayHistory.this.mediaPlayStateEventGetter.filter(StoppedPredicate.instance)).filter(new FunctionPredicate(predicate)).subscribe(new Consumer<Pair<MediaPlayStateEvent, Long>>() {
                    @Override
                    public void accept(Pair<MediaPlayStateEvent, Long> pair) {
                        // Broadcast each media only once.
                        synchronized (SendPlayHistory.this) {
                            if (SendPlayHistory.this.lastBroadcastedPlayMediaId != pair.first.getPlayMediaInfo().getId()) {
                                SendPlayHistory.this.lastBroadcastedPlayMediaId = pair.first.getPlayMediaInfo().getId();
                                Context appContext = context.getRootContext();
                                Intent intent = new Intent(PlayCountManager.BROADCAST_ACTION);
                                intent.putExtra("data", (Parcelable)pair.first.getPlayMediaInfo());
                                appContext.sendBroadcast(intent);
                            }
                        }
                    }
                }));
            }
        }));
        this.compositeSubscription.add(this.mediaPlayStateEventGetter.filter(EndedPredicate.instance).subscribe(new Consumer<MediaPlayStateEvent>() {
            @Override
            public void accept(MediaPlayStateEvent event) {
                synchronized (SendPlayHistory.this) {
                    if (SendPlayHistory.this.lastBroadcastedPlayMediaId != event.getPlayMediaInfo().getId()) {
                        SendPlayHistory.this.lastBroadcastedPlayMediaId = event.getPlayMediaInfo().getId();
                        Context appContext = context.getRootContext();
                        Intent intent = new Intent(PlayCountManager.BROADCAST_ACTION);
                        intent.putExtra("data", (Parcelable)event.getPlayMediaInfo());
                        appContext.sendBroadcast(intent);
                    }
                }
            }
        }));
    }

    @Override
    public boolean isDisposed() {
        return this.compositeSubscription.isDisposed();
    }

    @Override
    public void dispose() {
        this.compositeSubscription.dispose();
    }
}
