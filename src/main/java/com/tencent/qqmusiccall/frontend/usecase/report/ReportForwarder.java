package com.tencent.qqmusiccall.frontend.usecase.report;

import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * Receives every statistics event the tracker accepted.
 */
public final class ReportForwarder implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public final void handle(BkTracker.Event event) {
    }
}
