/*
 * Module lifecycle hook that registers an IssueFeedbackHandler with AiseeApi's feedback handlers
 * when the module is created and unregisters it when the module is destroyed.
 */
package com.tencent.blackkey.backend.frameworks.feedback;

import com.tencent.blackkey.backend.frameworks.aisee.AiseeApi;
import com.tencent.blackkey.backend.frameworks.feedback.handler.IssueFeedbackHandler;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public final class FeedbackManager implements IManager {
    private IModularContext context;
    /**
     * A single instance is kept so that onDestroy removes the same object that onCreate
     * registered.
     */
    private final IssueFeedbackHandler feedbackHandler = new IssueFeedbackHandler();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        AiseeApi api = AiseeApi.INSTANCE;
        // From here on, each feedback passed to the registered handlers reaches
        // IssueFeedbackHandler.handle.
        api.getFeedbackHandlers().register(feedbackHandler);
    }

    @Override
    public void onDestroy(IModularContext context) {
        AiseeApi api = AiseeApi.INSTANCE;
        api.getFeedbackHandlers().unregister(feedbackHandler);
    }

}
