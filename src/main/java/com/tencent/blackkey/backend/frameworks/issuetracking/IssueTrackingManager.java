/*
 * Registers one upload-log feedback handler with the AiseeApiManager's feedback handler set when
 * the module is created, and unregisters it when the module is destroyed. The handler is a single
 * final instance created with the manager, so both calls pass the same object.
 */
package com.tencent.blackkey.backend.frameworks.issuetracking;

import com.tencent.blackkey.backend.frameworks.feedback.AiseeApiManager;
import com.tencent.blackkey.backend.frameworks.issuetracking.adapter.AiseeFeedbackUploadLogHandler;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public final class IssueTrackingManager implements IManager {
    private IModularContext context;
    private final AiseeFeedbackUploadLogHandler aiseeFeedbackHandler = new AiseeFeedbackUploadLogHandler();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        context.getManager(AiseeApiManager.class)
                .getFeedbackHandlers()
                .register(
                        aiseeFeedbackHandler
                );
    }

    @Override
    public void onDestroy(IModularContext context) {
        // Unregistering uses the same instance that onCreate registered, so the handler set can
        // find and remove it.
        context.getManager(AiseeApiManager.class)
                .getFeedbackHandlers()
                .unregister(
                        aiseeFeedbackHandler
                );
    }

}
