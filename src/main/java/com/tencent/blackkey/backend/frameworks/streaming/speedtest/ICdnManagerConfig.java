/*
 * Environment hooks that a CDN speed-test component needs: the app context, storage for test data,
 * network checks, a CdnJsonData request run on a given Scheduler, and a sink for the report
 * string.
 */
package com.tencent.blackkey.backend.frameworks.streaming.speedtest;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.network.request.CommonResponse;
import com.tencent.blackkey.storage.StorageDir;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public interface ICdnManagerConfig {
    Context getApplicationContext();

    StorageDir getSpeedTestStorage();

    boolean isNetworkNotAvailable(CommonResponse response);

    boolean isChinaUnicom();

    Single<com.tencent.blackkey.backend.frameworks.cdn.CdnJsonData> request(
            Scheduler request);

    void reportSpeedTest(String report);
}
