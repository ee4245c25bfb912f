package com.tencent.blackkey.common.frameworks.crash;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageMode;
import com.tencent.feedback.eup.CrashStrategyBean;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u0017\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016¨\u0006\r"}, d2 = {"Lcom/tencent/blackkey/common/frameworks/crash/DefaultCrashHandler;", "Lcom/tencent/blackkey/common/frameworks/crash/ICrashHandlerConfig;", "()V", "debug", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "nativeCrashSaveDir", "Ljava/io/File;", "productVersionName", "", "strategy", "Lcom/tencent/feedback/eup/CrashStrategyBean;", "crash_release"})
public class DefaultCrashHandler implements ICrashHandlerConfig {
    @Override
    public File getNativeCrashSaveDir(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getStorageManager().resolve(StorageMode.INNER, "crash").file();
    }

    @Override
    public boolean isDebug(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getAppConfig().isDebug();
    }

    @Override
    public String getProductVersionName(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringBuilder sb = new StringBuilder();
        sb.append(context.getAppConfig().getVersionName());
        sb.append(".");
        sb.append(context.getAppConfig().getRevision());
        return sb.toString();
    }

    @Override
    public CrashStrategyBean getStrategy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        CrashStrategyBean crashStrategyBean = new CrashStrategyBean();
        crashStrategyBean.setMerged(true);
        crashStrategyBean.setStoreCrashSdcard(false);
        crashStrategyBean.setCrashSdcardMaxSize(3000);
        crashStrategyBean.setMaxStoredNum(10);
        crashStrategyBean.setMaxUploadNumGprs(1);
        crashStrategyBean.setMaxUploadNumWifi(10);
        crashStrategyBean.setMaxLogRow(1000);
        return crashStrategyBean;
    }
}
