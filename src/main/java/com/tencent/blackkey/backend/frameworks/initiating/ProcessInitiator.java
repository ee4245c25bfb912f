/*
 * Runs the startup work of each phase once per process and remembers which phases have finished.
 * initiate filters the registered chains for the requested phase, links their steps into one
 * Bootstrap, and blocks the calling thread until every step id has been emitted. A phase is
 * recorded only when its bootstrap completes. After that, a background monitor bootstrap is
 * started once. Loading the class installs a global RxJava error handler that ignores, reports,
 * rethrows or logs undeliverable errors.
 */
package com.tencent.blackkey.backend.frameworks.initiating;

import android.annotation.SuppressLint;

import com.facebook.stetho.Stetho;
import com.tencent.blackkey.bootstrap.Bootstrap;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.crash.CrashHandler;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.Unit;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProcessInitiator {
    /**
     * Phases whose bootstrap completed; initiate checks this first so a phase is not run twice.
     */
    private static final Set<InitPhase> initiatedPhases;
    /**
     * Registered chains in the order they are consulted; this order decides how buildChain links
     * their steps.
     */
    private static final List<IInitChain> chains;
    /**
     * Guards startMonitors; volatile because the callbacks on an io thread write it.
     */
    private static volatile boolean monitorsStarted;
    private static final String TAG = "Init";
    public static final ProcessInitiator INSTANCE = new ProcessInitiator();

    /**
     * Appends a chain after the built-in ones; it only affects phases initiated afterwards,
     * because completed phases are skipped.
     */
    public final void addChain(IInitChain iInitChain) {
        ProcessInitiator.chains.add(iInitChain);
    }

    public final boolean isInitiated(InitPhase initPhase) {
        return ProcessInitiator.initiatedPhases.contains(initPhase);
    }

    /**
     * Synchronized, so two callers cannot run the same phase at once; the second caller waits and
     * then takes the already-initiated branch. If a step fails, blockingGet throws, so the phase
     * is not added to initiatedPhases and monitors are not started; a later call runs the phase
     * again.
     */
    public final synchronized void initiate(AppContext iModularContext, final InitPhase initPhase) {
        if (ProcessInitiator.initiatedPhases.contains(initPhase)) {
            AppLogger.Companion.i("Init", new StringBuilder("[").append(initPhase).append("] initiated before on process: ").append(iModularContext.getProcessInfo()).append('.').toString());
            return;
        }
        AppLogger.Companion.i("Init", new StringBuilder("[").append(initPhase).append("] createBootstrap on process: ").append(iModularContext.getProcessInfo()).append('.').toString());
        // Start time for the cost logged when the bootstrap terminates, whether it completed or
        // failed.
        final long currentTimeMillis = System.currentTimeMillis();
        // Each emitted value is a step id string; toList gathers them for the final log, and
        // blockingGet holds this thread until the bootstrap ends.
        List list = (List) buildChain(iModularContext, initPhase).start().doOnError(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                AppLogger.Companion.logError(TAG, (Throwable) o, "[" + initPhase + "] onError");
            }
        }).doOnNext(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                AppLogger.Companion.i(TAG, "[" + initPhase + "] onNext: " + ((String) o));
            }
        }).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                AppLogger.Companion.i(TAG, "[" + initPhase + "] started");
            }
        }).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // Only a completed run marks the phase; an error skips this.
                ProcessInitiator.initiatedPhases.add(initPhase);
            }
        }).doOnTerminate(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AppLogger.Companion.i(TAG, "[" + initPhase + "] finished. cost: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
            }
        }).toList().blockingGet();
        AppLogger.Companion.i("Init", "[" + initPhase + "] all done. steps: " + list);
        startMonitors(iModularContext, initPhase);
    }

    // Collects the steps of all chains matching the phase; every step after the first is combined with the one before it.
    private final Bootstrap buildChain(final AppContext appContext, final InitPhase initPhase) {
        Bootstrap bootstrap = new Bootstrap();
        Step step = null;
        for (Step step2 : (Iterable<Step>) SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(chains), new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                return ((IInitChain) o).matchPhase(appContext, initPhase);
            }
        }), new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                return ((IInitChain) o).createStep(appContext);
            }
        }))) {
            // For matching chains A, B and C, this adds A, then Combine-A-B built from B's source
            // with A passed after it, then Combine-B-C built from C's source with B. A phase with
            // no matching chain yields an empty bootstrap.
            if (step == null) {
                bootstrap.add(step2);
            } else {
                bootstrap.add(new Step(new StringBuilder("Combine-").append(step.getId()).append('-').append(step2.getId()).toString(), step2.getSource(), step));
            }
            // Keeps the raw step rather than the combined one, so each name pairs only
            // neighbouring ids.
            step = step2;
        }
        return bootstrap;
    }

    private final void setupRxErrorHandler() {
        // Sets the process-wide handler for errors RxJava cannot deliver, replacing any handler
        // set before.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE);
    }

    @SuppressLint({"CheckResult"})
    private final void startMonitors(final IModularContext iModularContext, final InitPhase initPhase) {
        // The flag is set here before the monitor bootstrap starts, and again by MonitorStarter
        // when it emits a value.
        if (monitorsStarted) {
            return;
        }
        monitorsStarted = true;
        Bootstrap bootstrap = new Bootstrap();
        // Non-null only on debug builds, which add the Stetho step; on other builds the bootstrap
        // has no steps.
        Object obj = AppContext.Companion.getInstance().getEnv().isDebugBuild() ? 1 : null;
        if (obj != null) {
            bootstrap.add(new Step("Stetho", new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    Stetho.initializeWithDefaults(iModularContext.getRootContext());
                    return Unit.INSTANCE;
                }
            }));
        }
        // Failures here are only logged. They reset monitorsStarted to false and do not fail the
        // phase.
        bootstrap.start().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(MonitorStarter.INSTANCE, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                monitorsStarted = false;
                AppLogger.Companion.logError(TAG, (Throwable) o, "[" + initPhase + "] failed to start monitors", new Object[0]);
            }
        });
    }

    static {
        // Built-in chains in a fixed order; initiatedPhases and the Rx handler are ready when the
        // class loads, before any call.
        chains = CollectionsKt.mutableListOf(new IInitChain[]{new ProcessInitChain(), new RequiredPermissionInitChain(), new MainInterfaceChain(), new PlayerProcessInitChain()});
        initiatedPhases = new LinkedHashSet<>();
        INSTANCE.setupRxErrorHandler();
    }

    /**
     * Success callback for the monitor bootstrap: every emitted step id sets monitorsStarted to
     * true.
     */
    static final class MonitorStarter implements io.reactivex.functions.Consumer {
        public static final MonitorStarter INSTANCE = new MonitorStarter();

        MonitorStarter() {
        }

        @Override
        public void accept(Object o) {
            accept((String) o);
        }

        public final void accept(String it) {
            markMonitorsStarted();
        }

        private final void markMonitorsStarted() {
            ProcessInitiator.monitorsStarted = true;
        }
    }

    // Handles errors that RxJava could not deliver to a subscriber.
    static final class RxErrorHandler implements io.reactivex.functions.Consumer {
        public static final RxErrorHandler INSTANCE = new RxErrorHandler();

        RxErrorHandler() {
        }

        @Override
        public void accept(Object o) {
            handleError((Throwable) o);
        }

        private final void handleError(Throwable th) {
            Throwable cause;
            // A wrapper of type UndeliverableException is judged by its cause. Any other throwable is judged as it
            // is.
            if (th instanceof io.reactivex.exceptions.UndeliverableException) {
                cause = th.getCause();
            } else {
                cause = th;
            }
            // InterruptedIOException is an IOException, so the interrupt check must come first, or
            // interrupts would be reported as suspicious. Interrupted errors are dropped without
            // logging.
            if (!((cause instanceof InterruptedException) || (cause instanceof InterruptedIOException))) {
                // I/O errors are logged and reported to CrashHandler with the original throwable,
                // wrapper included, and handling stops there.
                if ((cause instanceof IOException) || (cause instanceof SocketException)) {
                    AppLogger.Companion.logError("RxJava", cause, "suspicious exception occurred", new Object[0]);
                    CrashHandler crashHandler = CrashHandler.INSTANCE;
                    Thread currentThread = Thread.currentThread();
                    crashHandler.reportException(currentThread, th, "rxjava", null);
                    return;
                }
                // Programming errors and Errors go to the current thread's uncaught exception
                // handler; if that handler returns, the error is still logged below. A null cause,
                // from a wrapper without one, matches none of these checks and is only logged.
                if (cause instanceof io.reactivex.exceptions.OnErrorNotImplementedException || cause instanceof Error || cause instanceof NullPointerException
                        || cause instanceof IllegalArgumentException || cause instanceof IllegalStateException) {
                    Thread currentThread2 = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread2.getUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), cause);
                }
                AppLogger.Companion.logError("RxJava", cause, "Undeliverable exception received, not sure what to do");
            }
        }
    }

    private ProcessInitiator() {
    }
}
