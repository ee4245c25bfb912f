/*
 * Gives process-wide access to the client's WnsService. getWnsService asks a SingletonHolder for
 * the instance, and the holder's create() hook builds a WnsServiceClient through newWnsService. A
 * second holder builds an InternalWnsServiceImpl the same way, so callers never construct either
 * class themselves.
 */
package com.tencent.wns.client.inte;

import com.tencent.base.util.SingletonHolder;
import com.tencent.wns.ipcclient.InternalWnsServiceImpl;
import com.tencent.wns.ipcclient.WnsServiceClient;

public class WnsServiceProvider {

    private static final SingletonHolder<WnsService> wnsServiceHolder = new SingletonHolder<WnsService>() {
        @Override
        protected WnsService create() {
            return newWnsService();
        }

        protected WnsService newWnsService() {
            return new WnsServiceClient();
        }
    };

    private static final SingletonHolder<InternalWnsService> internalServiceHolder = new SingletonHolder<InternalWnsService>() {
        @Override
        protected InternalWnsService create() {
            return newInternalWnsService();
        }

        protected InternalWnsService newInternalWnsService() {
            return new InternalWnsServiceImpl();
        }
    };

    public static WnsService getWnsService() {
        return wnsServiceHolder.get();
    }
}
