package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import android.content.Context;
import android.os.Process;

import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.common.frameworks.env.ProcessInfo;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.logging.XLogAdapter;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Completable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

@Metadata(mv = {1, 1, 16}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/ProcessInitChain;",
        "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "()V", "createStep",
        "Lcom/tencent/blackkey/bootstrap/Step;", "bkContext",
        "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "matchPhase", "", "phase",
        "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "platform_release"})
public final class ProcessStartupChain implements IInitChain {
    @Override // com.tencent.blackkey.backend.frameworks.init.IInitChain
    public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        Intrinsics.checkParameterIsNotNull(phase, "phase");
        if (phase == InitPhase.ProcessCreated) {
            return true;
        }
        return false;
    }

    @Override // com.tencent.blackkey.backend.frameworks.init.IInitChain
    public Step createStep(IModularContext bkContext) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        ActionNames actionNames = ActionNames.INSTANCE;
        String packageName = bkContext.getRootContext().getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "bkContext.rootContext.packageName");
        actionNames.init(packageName);
        Context rootContext = bkContext.getRootContext();
        AppContext appContext = AppContext.Companion.from(rootContext);
        ProcessInfo processInfo = appContext.getProcessInfo();
        Context loggerContext = bkContext.getRootContext();
        File file = appContext.getStorageConfig().getLogDir().file();
        boolean isDebug = appContext.getEnv().isDebug();
        String processName = processInfo.getProcessName();
        AppLogger.setAdapter(loggerContext, new XLogAdapter(file, isDebug, processName));
        AppEnv env = appContext.getEnv();
        StringBuilder sb = new StringBuilder();
        sb.append(processInfo.getProcessName());
        sb.append('(');
        sb.append(Process.myPid());
        sb.append(")---v");
        sb.append(env.getVersionName());
        sb.append('r');
        sb.append(env.getRevision());
        AppLogger.info("ProcessInitChain", sb.toString());
        Context apnContext = bkContext.getRootContext();
        Completable crashInit = Completable.fromCallable(new CrashInitializer(bkContext));
        Intrinsics.checkExpressionValueIsNotNull(crashInit, "Completable.fromCallable\u2026init(bkContext)\n        }");
        Step[] noDependencies = new Step[0];
        Step crashStep = new Step("Crash", crashInit, noDependencies);
        Step sessionCacheStep = new Step("SessionCache", SessionCacheInitializer.INSTANCE, noDependencies);
        Step apnStep = new Step("Apn", new ApnInitializer(apnContext), noDependencies);
        Step gsonStep = new Step("Gson", GsonInitializer.INSTANCE, noDependencies);
        Step networkStep = new Step("Network", NetworkInitializer.INSTANCE, new Step[]{crashStep, apnStep, gsonStep, sessionCacheStep});
        Step ipcStep = new Step("Ipc-Init", IpcInitializer.INSTANCE, noDependencies);
        Step playerStep = new Step("Player", new PlayerInitializer(bkContext), noDependencies);
        Step trackerStep = new Step("TrackerInit", new TrackerInitializer(bkContext), new Step[]{networkStep});
        if (processInfo.isMainProcess()) {
            return new Step("MainProcess", MainProcessNoopStep.INSTANCE, new Step[]{new Step("Push", PushInitializer.INSTANCE, new Step[]{networkStep}), networkStep, ipcStep, playerStep, trackerStep});
        } else if (processInfo.isPlayerProcess()) {
            return new Step("PlayerProcess", PlayerProcessNoopStep.INSTANCE, new Step[]{ipcStep, playerStep, networkStep, trackerStep});
        } else {
            return new Step("No-op-" + processInfo.getProcessName(), DefaultNoopStep.INSTANCE, new Step[0]);
        }
    }
}
