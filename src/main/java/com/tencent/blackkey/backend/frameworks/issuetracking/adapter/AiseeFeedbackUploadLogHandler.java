/*
 * Reacts to submitted feedback by uploading the app's log directory, but only for Issue-type
 * feedback that contains no blacklisted keyword. The upload runs as a SendLogsToRemote use case
 * through the app's use-case handler. Its response and its errors go to shared consumers that
 * discard them, so the upload is fire-and-forget.
 */
package com.tencent.blackkey.backend.frameworks.issuetracking.adapter;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.feedback.FeedbackHandler;
import com.tencent.blackkey.backend.frameworks.feedback.FeedbackInfo;
import com.tencent.blackkey.backend.frameworks.logging.upload.SendLogsToRemote;
import com.tencent.blackkey.platform.AppContext;

public final class AiseeFeedbackUploadLogHandler implements FeedbackHandler {

    /**
     * Each entry is checked with hasKeyWord, and any match skips the upload.
     */
    private final String[] logSendingBlackList = new String[]{"抄袭"};

    @Override
    public void handle(Context context, FeedbackInfo feedback) {
        // Every other feedback type returns here, before any log work is started.
        if (feedback.getType() != FeedbackInfo.FeedbackType.Issue) {
            return;
        }

        // Feedback containing a blacklisted word does not upload logs
        for (String blackWord : logSendingBlackList) {
            if (feedback.hasKeyWord(blackWord)) {
                return;
            }
        }

        // The request carries the log directory from the storage config, a fixed label string and
        // the value 1, which SendLogsToRemote interprets. Subscribing here is what starts the
        // upload.
        AppContext.Companion.from(context).getUseCaseHandler()
                .execute(
                        new SendLogsToRemote(),
                        new SendLogsToRemote.GeneralRequest(
                                context,
                                AppContext.Companion.getAppContext()
                                        .getStorageConfig()
                                        .getLogDir().file(),
                                "Aisee反馈上传",
                                1
                        )
                ).subscribe(ResponseConsumer.instance, ErrorConsumer.instance);
    }
}
