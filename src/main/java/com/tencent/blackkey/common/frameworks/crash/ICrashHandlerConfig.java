package com.tencent.blackkey.common.frameworks.crash;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.feedback.eup.CrashStrategyBean;

import kotlin.Metadata;

import java.io.File;

@ManagerCreator(defaultImpl = DefaultCrashHandler.class)
@Metadata(mv = {1, 1, 16}, d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0004\u001a\u00020\u0005H&¨\u0006\f"}, d2 = {"Lcom/tencent/blackkey/common/frameworks/crash/ICrashHandlerConfig;", "", "debug", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "nativeCrashSaveDir", "Ljava/io/File;", "productVersionName", "", "strategy", "Lcom/tencent/feedback/eup/CrashStrategyBean;", "crash_release"})
public interface ICrashHandlerConfig {
    File getNativeCrashSaveDir(IModularContext modularContext);

    String getProductVersionName(IModularContext modularContext);

    CrashStrategyBean getStrategy(IModularContext modularContext);

    boolean isDebug(IModularContext modularContext);
}
