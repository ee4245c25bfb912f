package com.tencent.qqmusicplayerprocess.network.base;

/**
 * 验证请求是否能够发送
 */
public interface RequestChecker {
    /**
     * 检查该请求是否能够发送
     *
     * @return true : 可以发送
     */
    boolean check();

    /**
     * 检查失败的错误码
     *
     * @return 错误码
     */
    int errorCode();
}
