/*
 * Checked exception carrying a numeric download error code, which is also its message.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

public class DownloadServiceException extends Exception {
    private int mErrorCode;

    DownloadServiceException(int code) {
        super(String.valueOf(code));
        mErrorCode = code;
    }
}
