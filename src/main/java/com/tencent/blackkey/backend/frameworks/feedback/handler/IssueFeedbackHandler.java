/*
 * Reacts to user feedback by starting a log upload, but only for Issue feedback whose content and
 * level path contain none of the keywords. The upload is fire-and-forget: its result goes to the
 * shared SuccessConsumer and ErrorConsumer.
 */
package com.tencent.blackkey.backend.frameworks.feedback.handler;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.aisee.AiseeFeedback;
import com.tencent.blackkey.backend.frameworks.aisee.AiseeFeedbackHandler;
import com.tencent.blackkey.backend.frameworks.logs.upload.LogUploadUseCase;
import com.tencent.blackkey.backend.frameworks.logs.upload.LogUploadUseCase.AiseeUploadRequest;
import com.tencent.blackkey.platform.AppContext;

public final class IssueFeedbackHandler implements AiseeFeedbackHandler {
    private final String[] keywords = new String[]{"抄袭"};

    @Override
    public void handle(Context context, AiseeFeedback feedback) {
        // Advice and Unknown feedback never trigger an upload.
        if (feedback.getType() != AiseeFeedback.FeedbackType.Issue) {
            return;
        }

        // A match on any keyword in either content or levelPath skips the upload entirely.
        for (String it : keywords) {
            if (feedback.matchesKeyword(it)) {
                return;
            }
        }

        AppContext appContext = AppContext.Companion.from(context);
        // The returned Single is subscribed here and the Disposable is not kept, so handle returns
        // before the upload finishes.
        appContext.getUseCaseHandler2().execute(new LogUploadUseCase(), new AiseeUploadRequest())
                .subscribe(SuccessConsumer.instance, ErrorConsumer.instance);
    }
}
