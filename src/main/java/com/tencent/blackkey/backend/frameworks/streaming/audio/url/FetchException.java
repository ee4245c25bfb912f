/*
 * Unchecked exception that carries an integer fetch error code along with its message.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.url;

import android.text.TextUtils;

public final class FetchException extends RuntimeException {
    private final int code;

    public FetchException(int code, String message) {
        // A null or empty message gives just the code, so code 5 reads "5"; otherwise it reads
        // "code: 5. " followed by the message.
        super(TextUtils.isEmpty(message) ? String.valueOf(code) : "code: " + code + ". " + message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
