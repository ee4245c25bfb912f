/*
 * Supplies the CDN speed-test framework with the application context, a storage directory and a
 * way to fetch CDN dispatch data. request builds the JSON body and the request object at once.
 * Nothing is sent until the returned Single is subscribed, and CdnDispatchSubscribe then performs
 * the call on the given scheduler.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.network.ErrorConsumer;
import com.tencent.blackkey.backend.frameworks.network.LoginErrorCodesKt;
import com.tencent.blackkey.backend.frameworks.network.freeflow.FreeFlowProxyHolder;
import com.tencent.blackkey.backend.frameworks.network.request.CommonResponse;
import com.tencent.blackkey.backend.frameworks.cdn.CdnJsonData;
import com.tencent.blackkey.backend.frameworks.streaming.speedtest.ICdnManagerConfig;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public final class CdnManagerConfig implements ICdnManagerConfig {
    private final Context applicationContext;
    private final StorageDir speedTestStorage;

    @Override
    public Context getApplicationContext() {
        return this.applicationContext;
    }

    @Override
    public StorageDir getSpeedTestStorage() {
        return this.speedTestStorage;
    }

    @Override
    public boolean isNetworkNotAvailable(CommonResponse commonResponse) {
        // A response counts as network not available exactly when its error code is a login error
        // code.
        return LoginErrorCodesKt.isLoginErrorCode(commonResponse.errorCode);
    }

    @Override
    public Single<CdnJsonData> request(Scheduler scheduler) {
        JsonRequest jsonRequest = new JsonRequest();

        // The guid is read from the free-flow proxy on every call, while uid is always the string
        // 0.
        jsonRequest.addString("guid", FreeFlowProxyHolder.INSTANCE.getProxy().getUuid());
        jsonRequest.addString("uid", "0");
        NetworkRequest2 requestArgs = MusicRequests.create("Luxury_CDN.SrfCdnDispatchServer", "GetCdnDispatch", jsonRequest).buildRequest();
        // doOnError hands each failure to ErrorConsumer and still passes it downstream;
        // subscribeOn sets the thread on which the request is sent.
        return Single.create(new CdnDispatchSubscribe(requestArgs)).doOnError(ErrorConsumer.INSTANCE).subscribeOn(scheduler);
    }

    @Override
    public boolean isChinaUnicom() {
        return false;
    }

    @Override
    public void reportSpeedTest(String report) {
    }

    public CdnManagerConfig() {
        // Both values are taken once here, so AppContext must be set up before this config is
        // built.
        Context applicationContext = AppContext.companion.get().getApplicationContext();
        this.applicationContext = applicationContext;
        this.speedTestStorage = AppContext.companion.get().getStorageConfig().getSpeedTestDir();
    }
}
