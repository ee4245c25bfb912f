/*
 * Reports daily-active-user events to a tracker. It turns app foreground and background
 * transitions into matching events and reports a login event when asked. While the app is in the
 * foreground, it also sends a heartbeat event every 15 minutes. The constructor only builds the
 * state callback, so start must be called to register it with the lifecycle manager and launch the
 * heartbeat timer.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import android.content.Context;
import android.text.format.DateUtils;

import com.tencent.blackkey.backend.frameworks.state.AppLifeCycleManager;
import com.tencent.blackkey.backend.frameworks.state.AppState;
import com.tencent.blackkey.backend.frameworks.statistics.dau.DauEvents;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.concurrent.TimersKt;
import kotlin.jvm.functions.Function1;

public final class DauManager implements IDauManager {
    private final Function1<AppState, Unit> appState;

    private final AppLifeCycleManager lifeCycleManager;
    private final BkTracker tracker;
    private Timer activeWatcher;

    private final Context mContext;

    public DauManager(final BkTracker tracker, Context context) {
        this.tracker = tracker;
        mContext = context;
        lifeCycleManager = new AppLifeCycleManager(mContext);

        // Only ForegroundRunning and BackgroundRunning produce events; any other state falls
        // through the switch and reports nothing.
        this.appState = new Function1<AppState, Unit>() {
            @Override
            public Unit invoke(AppState appState) {
                switch (appState) {
                    case ForegroundRunning:
                        ITracker.DefaultImpls.report$default(tracker, new DauEvents.AppEnterForeground(), false, false, 6, null);
                        break;
                    case BackgroundRunning:
                        ITracker.DefaultImpls.report$default(tracker, new DauEvents.AppEnterBackground(), false, false, 6, null);
                        break;
                }
                return Unit.INSTANCE;
            }
        };
    }


    @Override
    public void onLoginSuccess() {
        ITracker.DefaultImpls.report$default(tracker, new DauEvents.Login(), false, false, 6, null);
    }

    public void start() {
        lifeCycleManager.getAppStateEvent().register(appState);

        // The first heartbeat fires 15 minutes after start and then repeats every 15 minutes, so a
        // start at time t gives runs at t plus 15, t plus 30 and so on.
        final Date oneMinuteLater = new Date(System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS * 15);
        Timer timer = TimersKt.timer(null, false);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The state is checked at each tick, so a heartbeat is skipped rather than queued
                // while the app is in the background.
                if (lifeCycleManager.getAppState() == AppState.ForegroundRunning) {
                    ITracker.DefaultImpls.report$default(tracker, new DauEvents.AppActiveHeartBeat(), false, false, 6, null);
                }
            }
        }, oneMinuteLater, DateUtils.MINUTE_IN_MILLIS * 15);

        activeWatcher = timer;
    }
}
