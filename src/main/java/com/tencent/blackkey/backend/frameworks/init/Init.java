/*
 * Runs the app's startup work phase by phase. A list of chains, which addChain can extend, is
 * filtered by each chain's phase check and turned into Steps. createBootstrap links those steps
 * into a strict sequence, and start runs that sequence on the calling thread. A phase is recorded
 * as initiated only when its run completes, and a later start for that phase only logs. After a
 * phase finishes, a one-off monitor bootstrap starts in the background. Loading the class also
 * installs the global RxJava error handler.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.bootstrap.Bootstrap;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/Init;", "", "()V", "TAG", "", "chains", "", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "initiatedPhases", "", "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "monitorInitiated", "", "addChain", "", "chain", "createBootstrap", "Lcom/tencent/blackkey/bootstrap/Bootstrap;", "bkContext", "Lcom/tencent/blackkey/platform/AppContext;", "phase", "destroy", "initRxJava", "initiated", "start", "startMonitor", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "platform_release"})
public final class Init
{
  // The order of this list is the order the steps run in within each phase's bootstrap, because
  // filtering and mapping keep it.
  private static final List<IInitChain> chains;
  public static final Init INSTANCE;
  // Holds the phases whose bootstrap completed; InitiatedMarker fills it, and start and initiated
  // read it. A failed phase is never added, so it can be started again.
  private static final Set<InitPhase> initiatedPhases;
  // MonitorInitiatedMarker sets this when the monitor bootstrap emits, and startMonitor checks it
  // to avoid starting the monitors twice.
  private static boolean monitorInitiated;
  private static String TAG = "Init";
  
  static
  {
    Init init = new Init();
    INSTANCE = init;
    TAG = "Init";
    chains = CollectionsKt.mutableListOf(new IInitChain[] { (IInitChain)new ProcessStartupChain(), (IInitChain)new PermissionGrantedInitChain(), (IInitChain)new MainInterfaceInitChain(), (IInitChain)new PlayerProcessInitChain() });
    initiatedPhases = (Set)new LinkedHashSet();
    // Runs when the class first loads, so the RxJava error handler is in place before any phase
    // starts.
    init.initRxJava();
  }
  
  private Init() {}
  
  public static final String access$getTAG$p(Init init)
  {
    return TAG;
  }
  
  public static final void setMonitorInitiated(Init init, boolean initiated)
  {
    monitorInitiated = initiated;
  }
  
  public static final Set access$getInitiatedPhases$p(Init init)
  {
    return initiatedPhases;
  }
  
  // Chains the matching steps so that every step after the first waits for the one before it
  private final Bootstrap createBootstrap(AppContext bkContext, InitPhase phase)
  {
    Bootstrap bootstrap = new Bootstrap();
    Step previous = null;
    // Keeps only the chains whose matchPhase accepts this context and phase, asks each one for its
    // step, and collects the steps into a list in chain order.
    Iterator iterator = ((Iterable)kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence((Iterable)chains), (Function1)new PhaseMatchFilter(bkContext, phase)), (Function1)new ChainStepMapper(bkContext)))).iterator();
    while (iterator.hasNext())
    {
      Step step = (Step)iterator.next();
      // The first step has no predecessor, so it is added unchanged.
      if (previous == null)
      {
        bootstrap.addStep(step);
      }
      else
      {
        StringBuilder builder = new StringBuilder().append("Combine-");
        if (previous == null) {
          Intrinsics.throwNpe();
        }
        // For example, with steps a, b and c, step b becomes "Combine-a-b", and c becomes
        // "Combine-Combine-a-b-c", because previous then holds the combined step.
        String id = builder.append(previous.getId()).append('-').append(step.getId()).toString();
        io.reactivex.Completable block = step.getBlock();
        Step[] dependencies = new Step[1];
        if (previous == null) {
          Intrinsics.throwNpe();
        }
        dependencies[0] = previous;
        // The replacement keeps the original block but lists the previous step as its only
        // dependency, so the bootstrap cannot run it early.
        step = new Step(id, block, dependencies);
        bootstrap.addStep(step);
      }
      // Keeping the replacement rather than the original makes the next step wait for the whole
      // sequence so far.
      previous = step;
    }
    return bootstrap;
  }
  
  private final void initRxJava()
  {
    RxJavaPlugins.setErrorHandler((Consumer)RxErrorHandler.INSTANCE);
  }
  
  // Monitoring tools are started only once; the flag is set when their bootstrap emits
  private final void startMonitor(IModularContext context, InitPhase phase)
  {
    if (monitorInitiated) {
      return;
    }
    Bootstrap bootstrap = new Bootstrap();
    // Stetho is added only in debug builds; otherwise the bootstrap is started with no steps.
    if (AppContext.companion.getInstance().getEnv().isDebug()) {
      bootstrap.addStep(new Step("Stetho", (Function0)new StethoInitializer(context)));
    }
    // Runs on the IO scheduler and is not awaited, so start can return before the monitors are up.
    bootstrap.start().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe((Consumer)MonitorInitiatedMarker.INSTANCE, (Consumer)new MonitorErrorLogger(phase));
  }
  
  public final void addChain(IInitChain chain)
  {
    Intrinsics.checkParameterIsNotNull(chain, "chain");
    chains.add(chain);
  }
  
  public final boolean initiated(InitPhase phase)
  {
    Intrinsics.checkParameterIsNotNull(phase, "phase");
    return initiatedPhases.contains(phase);
  }
  
  // Synchronized, so the initiatedPhases check and the blocking run happen under one lock and two
  // threads cannot run a phase at the same time.
  public final synchronized void start(AppContext bkContext, InitPhase phase)
  {
    Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
    Intrinsics.checkParameterIsNotNull(phase, "phase");
    if (initiatedPhases.contains(phase))
    {
      AppLogger.i(TAG, "[" + phase + "] initiated before on process: " + bkContext.getProcessInfo() + ".");
    }
    else
    {
      AppLogger.i(TAG, "[" + phase + "] createBootstrap on process: " + bkContext.getProcessInfo() + ".");
      long startTime = System.currentTimeMillis();
      // Blocks until every step has finished. The hooks log the start, each emitted value, errors
      // and the elapsed time, and mark the phase initiated only on completion. blockingGet
      // rethrows an error, which skips the log and the monitor start below.
      List steps = (List)createBootstrap(bkContext, phase).start().doOnError((Consumer)new PhaseErrorLogger(phase)).doOnNext((Consumer)new StepNextLogger(phase)).doOnSubscribe((Consumer)new PhaseStartLogger(phase)).doOnComplete((Action)new InitiatedMarker(phase)).doOnTerminate((Action)new PhaseTimingLogger(phase, startTime)).toList().blockingGet();
      AppLogger.i(TAG, "[" + phase + "] all done. steps: " + steps);
      startMonitor((IModularContext)bkContext, phase);
    }
  }
}
