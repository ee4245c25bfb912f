/*
 * A shared, stateless success callback for the log upload subscription that discards the
 * SendLogsToRemote response. Together with ErrorConsumer, it lets the caller subscribe without any
 * follow-up handling.
 */
package com.tencent.blackkey.backend.frameworks.issuetracking.adapter;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.backend.frameworks.logging.upload.SendLogsToRemote;

final class ResponseConsumer implements Consumer<SendLogsToRemote.Response> {
    public static final ResponseConsumer instance = new ResponseConsumer();

    @Override
    public final void accept(SendLogsToRemote.Response it) {
        // The upload result is ignored
    }
}
