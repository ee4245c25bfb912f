/*
 * Seven constants, from STEP_UNKNOWN to STEP_CANCEL_DELETE_ACCOUNT, with no fields or behavior.
 */
package com.tencent.blackkey.backend.frameworks.login.error;

public enum LoginErrorStep {
    STEP_UNKNOWN,
    STEP_STORE,
    STEP_SDK,
    STEP_MODULE_REQUEST,
    STEP_MUSICKEY,
    STEP_PROFILE,
    STEP_CANCEL_DELETE_ACCOUNT
}
