/*
 * Turns use-case outcomes into tracker events. The constructor builds a hook and registers it on
 * the app's use-case handler at once. On each success or error, the hook picks the first hooker in
 * list order whose class matches the use case and asks it for events. It reports each event
 * through the root context with a success flag and the hooker's now flag. Disposing this object
 * disposes that registration handle.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.json.EventRxKt;
import com.tencent.blackkey.common.json.IEvent;
import com.tencent.blackkey.platform.AppContext;

import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public class UsecaseHookReport implements Disposable {
    private final List<UseCaseHooker> hookers;
    private final AppContext context;

    /**
     * Binds a use-case class to a function that builds events from the request values plus either
     * the response or the throwable, with the other one null.
     */
    public static final class UseCaseHooker {
        private final Class<?> clazz;
        private final Function3<RequestValue, ResponseValue, Throwable, List<ITracker.Event>> createEvent;
        /**
         * Passed as the now argument to every report made for this hooker.
         */
        private final boolean now;

        public final Class<?> getClazz() {
            return this.clazz;
        }

        public final Function3<RequestValue, ResponseValue, Throwable, List<ITracker.Event>> getCreateEvent() {
            return this.createEvent;
        }

        public final boolean getNow() {
            return this.now;
        }

        public UseCaseHooker(Class<?> clazz, boolean now, Function3<? super RequestValue, ? super ResponseValue, ? super Throwable, ? extends List<? extends ITracker.Event>> createEvent) {
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            Intrinsics.checkParameterIsNotNull(createEvent, "createEvent");
            this.clazz = clazz;
            this.now = now;
            this.createEvent = (Function3) createEvent;
        }
    }

    private final UseCaseHandler.Hook usecaseHook;
    private final Disposable disposable;

    @Override
    public boolean isDisposed() {
        return this.disposable.isDisposed();
    }

    @Override
    public void dispose() {
        this.disposable.dispose();
    }

    public UsecaseHookReport(final AppContext context, List<UseCaseHooker> hookers) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(hookers, "hookers");
        this.context = context;
        this.hookers = hookers;
        this.usecaseHook = (UseCaseHandler.Hook) (new UseCaseHandler.Hook() {
            @Override
            public void onSubscribe(UseCase<?, ?> usecase, RequestValue value) {
                Intrinsics.checkParameterIsNotNull(usecase, "usecase");
                Intrinsics.checkParameterIsNotNull(value, "value");
                // Subscription is only logged; no events are reported at this stage.
                AppLogger.Companion.i("BkTracker", "[onSubscribe] usecase: " + usecase + ", value: " + value);
            }

            @Override
            public void onSuccess(UseCase<?, ?> usecase, ResponseValue responseValue) {
                UseCaseHooker hooker = null;
                Intrinsics.checkParameterIsNotNull(usecase, "usecase");
                Intrinsics.checkParameterIsNotNull(responseValue, "responseValue");
                // first hooker whose class matches the use case
                Iterator<UseCaseHooker> hookerIterator = UsecaseHookReport.this.hookers.iterator();

                // isAssignableFrom matches when the use case's class is the hooker's class or a
                // subclass of it, so a hooker for a base class catches all its subclasses. The
                // first match wins, so a general hooker listed before a specific one hides it.
                while (hookerIterator.hasNext()) {
                    UseCaseHooker candidate = hookerIterator.next();
                    if (candidate.getClazz().isAssignableFrom(usecase.getClass())) {
                        hooker = candidate;
                        break;
                    }
                }

                // With no matching hooker the outcome is dropped without any report.
                if (hooker != null) {
                    // The returned events are reported in list order; an empty list reports
                    // nothing.
                    Iterator<ITracker.Event> eventIterator = hooker.getCreateEvent().invoke(usecase.getRequestValues(), responseValue, null).iterator();

                    while (eventIterator.hasNext()) {
                        ITracker.Event event = eventIterator.next();
                        // Success is reported as true here, and the root context is where the
                        // tracker is looked up.
                        TrackerReportKt.report(event, UsecaseHookReport.this.context.getRootContext(), true, hooker.getNow());
                    }
                }

            }

            @Override
            public void onError(UseCase<?, ?> usecase, Throwable e) {
                UseCaseHooker hooker = null;
                Intrinsics.checkParameterIsNotNull(usecase, "usecase");
                Intrinsics.checkParameterIsNotNull(e, "e");
                // first hooker whose class matches the use case
                Iterator<UseCaseHooker> hookerIterator = UsecaseHookReport.this.hookers.iterator();

                while (hookerIterator.hasNext()) {
                    UseCaseHooker candidate = hookerIterator.next();
                    if (candidate.getClazz().isAssignableFrom(usecase.getClass())) {
                        hooker = candidate;
                        break;
                    }
                }

                if (hooker != null) {
                    // Mirrors onSuccess with the response null and the throwable passed on; events
                    // are reported with success false.
                    Iterator<ITracker.Event> eventIterator = hooker.getCreateEvent().invoke(usecase.getRequestValues(), null, e).iterator();

                    while (eventIterator.hasNext()) {
                        ITracker.Event event = eventIterator.next();
                        TrackerReportKt.report(event, UsecaseHookReport.this.context.getRootContext(), false, hooker.getNow());
                    }
                }

            }
        });
        // The hooker list is stored by reference, not copied, so later changes the caller makes to
        // it are seen by the next callback.
        this.disposable = EventRxKt.registerDisposable((IEvent) this.context.getUseCaseHandler2().getHook(), this.usecaseHook);
    }
}
