package com.tencent.qqmusicplayerprocess.network.request;

/**
 * Retry策略接口
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     *
     * @return timeout
     */
    int getTimeoutMs();

    /**
     * Returns true if this request should be retried.
     *
     * @return flag of retry
     */
    boolean isRetryable();
}
