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
    public boolean matchPhase(IModularContext iModularContext, InitPhase initPhase) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "bkContext");
        Intrinsics.checkParameterIsNotNull(initPhase, "phase");
        if (initPhase == InitPhase.ProcessCreated) {
            return true;
        }
        return false;
    }

    @Override // com.tencent.blackkey.backend.frameworks.init.IInitChain
    public Step createStep(IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "bkContext");
        ActionNames actionNames = ActionNames.INSTANCE;
        String packageName = iModularContext.getRootContext().getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "bkContext.rootContext.packageName");
        actionNames.init(packageName);
        Context rootContext = iModularContext.getRootContext();
        AppContext appContext = AppContext.Companion.from(rootContext);
        ProcessInfo processInfo = appContext.getProcessInfo();
        Context rootContext2 = iModularContext.getRootContext();
        File file = appContext.getStorageConfig().getLogDir().file();
        boolean isDebug = appContext.getEnv().isDebug();
        String processName = processInfo.getProcessName();
        AppLogger.setAdapter(rootContext2, new XLogAdapter(file, isDebug, processName));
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
        Context rootContext3 = iModularContext.getRootContext();
        Completable d2 = Completable.fromCallable(new CrashInitializer(iModularContext));
        Intrinsics.checkExpressionValueIsNotNull(d2, "Completable.fromCallable\u2026init(bkContext)\n        }");
        Step[] stepArr2 = new Step[0];
        Step step = new Step("Crash", d2, stepArr2);
        Step step2 = new Step("SessionCache", SessionCacheInitializer.INSTANCE, stepArr2);
        Step step3 = new Step("Apn", new ApnInitializer(rootContext3), stepArr2);
        Step step4 = new Step("Gson", GsonInitializer.INSTANCE, stepArr2);
        Step step5 = new Step("Network", NetworkInitializer.INSTANCE, new Step[]{step, step3, step4, step2});
        Step step6 = new Step("Ipc-Init", IpcInitializer.INSTANCE, stepArr2);
        Step step7 = new Step("Player", new PlayerInitializer(iModularContext), stepArr2);
        Step step8 = new Step("TrackerInit", new TrackerInitializer(iModularContext), new Step[]{step5});
        if (processInfo.isMainProcess()) {
            return new Step("MainProcess", MainProcessNoopStep.INSTANCE, new Step[]{new Step("Push", PushInitializer.INSTANCE, new Step[]{step5}), step5, step6, step7, step8});
        } else if (processInfo.isPlayerProcess()) {
            return new Step("PlayerProcess", PlayerProcessNoopStep.INSTANCE, new Step[]{step6, step7, step5, step8});
        } else {
            return new Step("No-op-" + processInfo.getProcessName(), DefaultNoopStep.INSTANCE, new Step[0]);
        }
    }
}
