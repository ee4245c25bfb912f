/*
 * Trampoline activity that advances initialisation to the main-interface phase, hands its
 * launching Intent to an ActivityStartIntentHandler, and finishes itself within onCreate. The
 * handler is created in the constructor with the AppContext schema. It is notified of onCreate and
 * onDestroy along with the activity.
 */
package com.tencent.blackkey.frontend.adapters.sap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DispatcherActivity extends AppCompatActivity {
    public static final DispatcherActivity.Companion companion = new DispatcherActivity.Companion(null);
    private final ActivityStartIntentHandler schemeDispatcher;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phases start in this order, RequiredPermissionGranted before MainInterfaceCreated, and
        // both start before the intent is dispatched.
        Init.INSTANCE.start(AppContext.Companion.getInstance(), InitPhase.RequiredPermissionGranted);
        Init.INSTANCE.start(AppContext.Companion.getInstance(), InitPhase.MainInterfaceCreated);
        this.schemeDispatcher.onCreate();

        // Any Throwable from dispatch is logged, so finish still runs and the activity does not
        // stay open.
        try {
            ActivityStartIntentHandler handler = this.schemeDispatcher;
            Intent intent = this.getIntent();
            handler.handleIntent(intent);
        } catch (Throwable e) {
            AppLogger.INSTANCE.logError("DispatcherActivity", e, "failed to handle intent");
        }

        this.finish();
    }

    public void finish() {
        super.finish();
        // Replaces the closing animation with fades.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.schemeDispatcher.onDestroy();
    }

    public DispatcherActivity() {
        // Built at construction, so AppContext.getInstance must already work when the system
        // instantiates this activity.
        this.schemeDispatcher = new ActivityStartIntentHandler((Activity) this, AppContext.Companion.getInstance().getSchema());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
