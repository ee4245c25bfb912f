/*
 * Groups the result contracts for client operations as nested interfaces inside a final class.
 * Every one extends IWnsBaseResult, which carries the service code, sub-code, error message and
 * business code. Login adds a uid and an extra object, push registration a numeric id, and
 * transfer the reply buffer, while logoff, bind and unbind add nothing.
 */
package com.tencent.wns.client.inte;

/**
 * WNS结果类接口
 */
public final class IWnsResult {

    /**
     * 基础结果接口
     */
    public interface IWnsBaseResult {
        /**
         * @return 返回WnsCode
         */
        int getWnsCode();

        /**
         * @return 返回SubCode
         */
        int getWnsSubCode();

        /**
         * @return 返回错误信息
         */
        String getErrMsg();

        /**
         * @return 返回bizcode
         */
        int getBizCode();
    }

    public interface IWnsLoginResult extends IWnsBaseResult {
        Object getExtra();

        String getUid();
    }

    public interface IWnsLogoffResult extends IWnsBaseResult {

    }

    public interface IWnsRegPushResult extends IWnsBaseResult {
        long getWnsId();
    }

    public interface IWnsTransferResult extends IWnsBaseResult {
        byte[] getBusiBuffer();
    }

    public interface IWnsBindResult extends IWnsBaseResult{

    }

    public interface IWnsUnbindResult extends IWnsBaseResult{}
}
