/*
 * Decides whether the device is online by fetching a fixed probe URL and treating only an HTTP 200
 * from the same host as success. The result lives in static fields shared by all callers.
 * testNetwork returns the cached reachable flag unless a forced test or shouldRetest asks for a
 * new probe. runNetworkTest overwrites that flag and the time of the last test. A probe started on
 * the main thread runs in the background, so a caller there normally gets the previous result
 * rather than the new one.
 */
package com.tencent.blackkey.backend.frameworks.network.connectivity;

import android.os.Looper;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.Completable;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectivityChecker {

    private static final String TAG = "NetworkConnectTest";

    private static final String TEST_URL = "https://probe.example/zljk/one.png";//专门用于网络测试的地址

    /**
     * Pseudo status codes that can never equal 200, so both count as unreachable.
     */
    private static final int ERR_CODE_NOT_THE_SAME_HOST = -100;
    private static final int ERR_CODE_OTHER_EXCEPTION = -101;

    /**
     * Starts true, so the device counts as online before any probe; lastTestTime 0 makes the first
     * shouldRetest time check pass.
     */
    private static boolean reachable = true;
    private static long lastTestTime = 0L;
    private static int mErrorCode = 0;

    /**
     * 获取联网情况
     *
     * @return true：联网ok，false：联网失败
     */
    public static boolean isNetworkAvailable(boolean forceTest) {
        return testNetwork(TEST_URL, forceTest);
    }

    public static boolean testNetwork(final String testURL, boolean forceTest) {
        boolean shouldRetest = forceTest || shouldRetest();
        if (!shouldRetest) {
            return reachable;
        }

        // On the main thread the blocking probe is handed to the RxJava io scheduler and this call
        // returns the old flag at once; elsewhere the probe runs inline, so the returned flag is
        // fresh.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Completable.fromAction(new io.reactivex.functions.Action() {
                @Override
                public void run() {
                    runNetworkTest(testURL);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())//在子线程调用，避免卡
                    .subscribe();
        } else {
            runNetworkTest(testURL);
        }


        return reachable;
    }

    /**
     * 调用HttpURLConnection去访问指定URL，根据返回的http状态码来判断是否联网
     */
    public static int testConnection(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            urlConnection.setRequestMethod("GET");
            // One-second connect and read timeouts keep the probe short; a timeout throws and
            // becomes ERR_CODE_OTHER_EXCEPTION in runNetworkTest.
            urlConnection.setConnectTimeout(1000);
            urlConnection.setReadTimeout(1000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            int rspCode = urlConnection.getResponseCode();

            AppLogger.info(TAG, "[testConnection] code=%d,reqHost=%s,respHost=%s",
                    rspCode,
                    url.getHost(),
                    urlConnection.getURL().getHost()
            );
            // getURL reflects where the connection ended up, so a redirect to another host yields
            // -100 even when that host answers 200.
            if (!url.getHost().equals(urlConnection.getURL().getHost())) {
                //只要请求的host和返回后的host不一致，就代表出现了问题
                return ERR_CODE_NOT_THE_SAME_HOST;
            } else {
                return rspCode;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    private static void runNetworkTest(String testUrl) {
        long startTestTime = System.currentTimeMillis();
        int code;
        try {
            code = testConnection(testUrl);
        } catch (Exception e) {
            AppLogger.error(TAG, "[doTestNetWork] failed to testConnection", e);
            code = ERR_CODE_OTHER_EXCEPTION;
        }
        //目前设计仅仅200才能代表联网
        reachable = (code == HttpURLConnection.HTTP_OK);
        // The time is recorded even when the probe fails, so a failed result is also trusted for
        // the next 5 seconds.
        lastTestTime = System.currentTimeMillis();

        AppLogger.info(TAG, "testNetwork result = " + reachable + ",time = " + (System.currentTimeMillis() - startTestTime));
    }


    /**
     * Overrides the cached flag without probing; lastTestTime is untouched, so the override holds
     * until the next forced test or until shouldRetest allows one.
     */
    public static void resetNetworkState(boolean reset) {
        reachable = reset;
        AppLogger.info(TAG, "resetTestNetwork testNetwork = " + reachable);
    }

    /**
     * 频繁需要判断网络状况
     * 但如果每次都走真实测试，会有大量网络请求。
     * 要作两层判断：
     * 1. 上一次测试在5s内，则信任上一次结果，缓存时间5s。
     * 2. 当前是wifi
     */
    private static boolean shouldRetest() {
        // Both conditions must hold: 6000 ms after the last test on wifi a new probe runs, while
        // on a non-wifi network the cached flag is reused until a caller forces a test.
        return (System.currentTimeMillis() - lastTestTime > 5 * 1000) && ApnHelper.isWifi();
    }

}
