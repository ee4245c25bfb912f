/*
 * Builds the startup step tree for the RequiredPermissionGranted phase, choosing its shape by the
 * current process. createStep first checks required permissions: in a debug environment a missing
 * permission shows a toast and throws IllegalStateException, otherwise it is only logged and
 * building continues. The main process gets AfterMainLaunch over KernelMain, the player process
 * gets Kernel-Player, and any other process gets one step named after its process name. A single
 * Log step object is shared as a child by several steps.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.backend.usecases.permission.Permissions;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.env.ProcessInfo;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/PermissionGrantedInitChain;", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "()V", "createStep", "Lcom/tencent/blackkey/bootstrap/Step;", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "matchPhase", "", "phase", "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "platform_release"})
public final class PermissionGrantedInitChain implements IInitChain {
    @Override
    public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        Intrinsics.checkParameterIsNotNull(phase, "phase");
        return phase == InitPhase.RequiredPermissionGranted;
    }

    @Override
    public Step createStep(IModularContext bkContext) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        // Checked before process info is read, so a debug environment fails here in every process
        // type.
        if (!Permissions.INSTANCE.requiredPermissionGranted(bkContext.getRootContext())) {
            if (AppContext.Companion.from(bkContext.getRootContext()).getEnv().isDebug()) {
                BKToast.show("", false, 2, null);
                throw new IllegalStateException("Permissions.requiredPermissionGranted is false!");
            }
            // Outside debug the tree is still built and returned despite the missing permission.
            AppLogger.e("InitChain", "required permission not granted!");
        }
        ProcessInfo processInfo = AppContext.Companion.from(bkContext.getRootContext()).getProcessInfo();
        Step logStep = new Step("Log", LogAction.INSTANCE);
        Step eventSyncStep = new Step("EventSync", EventSyncAction.INSTANCE, logStep);
        if (!processInfo.isMainProcess()) {
            // Example: a player process gets Kernel-Player with children Log, AudioManager and
            // EventSync, the last holding Log again; any other non-main process gets a childless
            // step named by its process name, or "null" if getProcessName returns null.
            return processInfo.isPlayerProcess() ? new Step("Kernel-Player", KernelPlayerAction.INSTANCE, logStep, new Step("AudioManager", AudioManagerAction.INSTANCE), eventSyncStep) : new Step("" + processInfo.getProcessName(), ProcessNameAction.INSTANCE);
        }
        // Main process: KernelMain's children are Log, Login, EventSync and IssueTracking, with
        // Log also beneath EventSync and IssueTracking.
        Step kernelMainStep = new Step("KernelMain", KernelMainAction.INSTANCE, logStep, new Step("Login", LoginAction.INSTANCE), eventSyncStep, new Step("IssueTracking", IssueTrackingAction.INSTANCE, logStep));
        return new Step("AfterMainLaunch", AfterMainLaunchAction.INSTANCE, kernelMainStep);
    }
}
