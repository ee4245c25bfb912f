/*
 * Shared success subscriber for the log upload started by IssueFeedbackHandler. accept forwards
 * the UploadResponse to onSuccess, whose body has no statements.
 */
package com.tencent.blackkey.backend.frameworks.feedback.handler;

import com.tencent.blackkey.backend.frameworks.logs.upload.LogUploadUseCase.UploadResponse;

import io.reactivex.functions.Consumer;

final class SuccessConsumer<T> implements Consumer<UploadResponse> {
    public static final SuccessConsumer instance = new SuccessConsumer();

    public final void onSuccess(UploadResponse response) {

    }

    @Override
    public void accept(UploadResponse t) {
        this.onSuccess(t);
    }

    SuccessConsumer() {

    }
}
