/*
 * Chooses the CDN host used for streaming by loading a host list, speed-testing it with
 * CdnSpeedTester and handing out the winning URL through getCdn. The host list comes from a local
 * preference store if it is under two hours old, otherwise from carrier.request with retries, and
 * a remote fetch also writes it back to that store. Speed test results come back through
 * onSpeedTestDone, are saved per store, and seed the next tester when their count matches the host
 * count. Network changes schedule a refetch on the main looper after two seconds, and a disconnect
 * cancels the pending fetch and test. init must run before the other methods because it sets
 * configStore, carrier and context, and destroy shuts down the executor that a later init
 * replaces.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.streaming.speedtest.ICdnManagerConfig;
import com.tencent.blackkey.backend.frameworks.network.core.NetworkManager;
import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.config.JsonParser;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusicplayerprocess.network.ResponseException;

import org.reactivestreams.Publisher;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CdnManager implements com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager, CdnSpeedTester.SpeedTestCallback, NetworkListener {

    private static final String TAG = "CdnManager";

    public CdnManager() {
        AppLogger.i(TAG, "[CdnManager] got default config: " + cdnConfig);
    }

    private static final String DEFAULT_CDN = "http://cdn-a.example/files.cdn-a.example/";
    private static final String PARAM_STORE_NAME = "store_name";
    private static final String PARAM_USE_FREE_FLOW = "use_free_flow_server";

    /**
     * Any message triggers a refetch, but only what=0 is ever sent, so removeMessages(0) before
     * each send debounces: a Wi-Fi event followed by a mobile event within 2 s yields one refetch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        refetchCdnAndSpeedTest();
        return true;
    });
    /**
     * Makes a second init a logged no-op, and makes destroy a no-op before init.
     */
    private boolean initiated = false;

    @Override
    public void onCreate(IModularContext context) {
        init(context);
    }

    @Override
    public void onDestroy(IModularContext context) {
        destroy();
    }

    private CdnStoreProvider configStore;

    /**
     * Replaced by every startSpeedTest; readers copy it to a local first, so a concurrent
     * replacement does not change the tester they are using.
     */
    private CdnSpeedTester speedTester;

    private ICdnManagerConfig carrier;

    /**
     * The config most recently passed to startSpeedTest, reused by getCdn and onAllFreeFlowCdnDown
     * to rerun a test without fetching.
     */
    private CdnJsonData cdnConfig;

    private Disposable fetchDisposable;

    /**
     * Set once a free-flow test finds every server down, which forces the regular hosts until a
     * fresh remote config resets it.
     */
    private boolean freeFlowDown;

    private CdnFetchState fetchState;

    /**
     * One background thread runs the remote fetch; scheduler wraps this executor, so both are
     * rebuilt together whenever it has been shut down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "CdnManager"));
    private Scheduler scheduler = Schedulers.from(executor);

    private IModularContext context;

    /**
     * Init.
     */
    private void init(IModularContext context) {
        AppLogger.i(TAG, "[init] enter.");
        if (initiated) {
            AppLogger.w(TAG, "[init] initiated before. skip.");
            return;
        }
        initiated = true;
        // destroy shuts the executor down, and a shut-down executor rejects new tasks, so a
        // re-init after destroy needs a new one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "CdnManager"));
            scheduler = Schedulers.from(executor);
        }

        this.context = context;
        carrier = context.getConfig(ICdnManagerConfig.class);

        context.getManager(ConfigManager.class).registerHolder(CdnConfig.class, "", new JsonParser<>(""));

        configStore = new CdnStoreProvider(context.getRootContext());
        String wifiPrefName = configStore.getWifiPrefName();
        // The local config and the saved speed results both live in the store named by
        // getWifiPrefName.
        CdnPreferences prefs = configStore.getPreferences(wifiPrefName);

        // try to use local cdn config. it expires in 2 hours. drop it when expired.
        AppLogger.i(TAG, "[init] fetching local cdn config from %s...", wifiPrefName);
        CdnJsonData config = fetchCdnConfigLocal(prefs);
        if (config != null) {
            AppLogger.i(TAG, "[init] got local cdn config: " + config);
            // The stored results are passed along so the new tester can start from them when their
            // count matches the host count.
            startSpeedTest(config, prefs.speedTestResult.get(), prefs.freeFlowSpeedTestResult.get(), configStore.getWifiPrefName());

        } else {
            AppLogger.i(TAG, "[init] fetching remote cdn config...");
            //fetching remote one when map local one fail.
            fetchDisposable = fetchCdnConfigRemote().subscribe(
                    config1 -> {
                        AppLogger.i(TAG, "[init] got remote cdn config: " + config1);
                        // saveTo is null here, so the extra carries no store name and
                        // onSpeedTestDone logs and skips saving the result of this test.
                        startSpeedTest(config1, null, null, null);
                    }, error -> {
                        AppLogger.e(TAG, "[init] failed to get remote cdn config!", error);
                    });
        }

        // Registered last so network callbacks cannot refetch before the initial config path has
        // started.
        NetworkUtil.addListener(this);
    }

    private void destroy() {
        AppLogger.i(TAG, "[destroy] enter.");
        if (!initiated) {
            AppLogger.w(TAG, "[destroy] not initiated!");
            return;
        }

        NetworkUtil.removeListener(this);
        // The pending delayed refetch is dropped before cancelling, so it cannot restart work
        // after the executor shuts down.
        handler.removeMessages(0);
        cancelAllOperations();
        executor.shutdown();

        initiated = false;
        AppLogger.i(TAG, "[destroy] exit.");
    }

    @Override
    public void onDisconnect() {
        // Only cancels; a later onWifiConnected or onMobileConnected schedules the refetch.
        cancelAllOperations();
    }

    @Override
    public void onWifiConnected() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onMobileConnected() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    //***********************************************************
    //-------------implements CdnSpeedTester.SpeedTestCallback---------
    //***********************************************************

    @Override
    public void onSpeedTestDone(final CdnSpeedTester tester, final Bundle extra, final long[] speedResult) {
        // extra is the Bundle built in startSpeedTest for this tester, so the flag tells which
        // host list was tested.
        boolean usingFreeFlowServer = extra.getBoolean(PARAM_USE_FREE_FLOW, false);
        if (usingFreeFlowServer) {
            boolean anyCdnReady = false;
            // A host counts as reachable only with a positive result; for example [0, -1, 0] means
            // every free-flow server is down.
            for (long result : speedResult) {
                if (result > 0) {
                    anyCdnReady = true;
                    break;
                }
            }
            if (!anyCdnReady) {
                AppLogger.w(TAG, "[onResultUpdated] all freeflow server down!");
                onAllFreeFlowCdnDown();
            }
        }
        String storeName = extra.getString(PARAM_STORE_NAME);
        if (TextUtils.isEmpty(storeName)) {
            AppLogger.w(TAG, "[onResultUpdated] store name is empty. can't save result!");
        } else {
            // Results go to the free-flow or the regular slot of the store, so each host list
            // keeps its own history.
            saveSpeedTestResult2(speedResult, usingFreeFlowServer, storeName, configStore);
        }
    }

    //***********************************************************
    //-------------implements PlayCdn----------------
    //***********************************************************

    @Override
    public synchronized String getCdn() {
        String cdn = getCurrentCdn();
        // With no usable tested URL the default host is returned at once, and a new test is
        // started from the last config so that a later call can get a tested host.
        if (cdn == null) {
            // The default CDN host goes where the app's hosts are pointed (a stand-in server), as the CGI hosts do.
            cdn = com.tencent.qqmusiccommon.config.CgiConfig.toServer(DEFAULT_CDN);
            if (cdnConfig != null) {
                startSpeedTest(cdnConfig, null, null, configStore.getWifiPrefName());
            }
        }
        return cdn;
    }

    @Override
    public synchronized int findCdnIndex(String failedUrl) {
        AppLogger.i(TAG, "[changeCdn] enter. httpStatus: %d, failedUrl: %s", failedUrl);

        // Returns 3 when no tester exists, 2 when no tested CDN is available and the failed URL is
        // on the default host, otherwise 0.
        int ret = 0;

        CdnSpeedTester tester = speedTester;

        if (tester == null) {
            return 3;
        }

        // A return value of 2 from the tester means no CDN is left; if those were free-flow
        // servers, the test falls back to the regular list.
        if (tester.urlCannotDownload2(failedUrl) == 2) {
            AppLogger.e(TAG, "[changeCdn] no available cdn!");
            Bundle extra = tester.getExtra();
            if (extra.getBoolean(PARAM_USE_FREE_FLOW)) {
                onAllFreeFlowCdnDown();
            }
        }
        if (getCurrentCdn() == null) {
            if (failedUrl.contains("http://cdn-a.example/files.cdn-a.example/")) {
                ret = 2;
            }
        }

        return ret;
    }

    private String getCurrentCdn() {
        String cdn = null;
        CdnSpeedTester tester = speedTester;
        // A tester that reports failure yields no CDN, and the caller then falls back to the
        // default host.
        boolean isCdnValid = tester != null && !tester.isFailed();
        if (isCdnValid) {
            String resultUrl = tester.getResultUrl();
            if (!TextUtils.isEmpty(resultUrl)) {
                cdn = resultUrl;

                Bundle extra = tester.getExtra();
                boolean freeFlow = extra.getBoolean(PARAM_USE_FREE_FLOW);
                updateFreeFlowState(freeFlow);
            }
        }
        if (cdn == null) {
            updateFreeFlowState(false);
        }
        return cdn;
    }

    private void updateFreeFlowState(boolean freeFlow) {
        // no-op
    }

    /**
     * The tester is cleared but speedTester still points at it; getCurrentCdn relies on isFailed
     * and getResultUrl to see that it has no result.
     */
    protected synchronized void cancelAllOperations() {
        if (fetchDisposable != null) {
            AppLogger.i(TAG, "[cancelAllOperations] cancel last fetching work.");
            fetchDisposable.dispose();
        }

        CdnSpeedTester tester = speedTester;
        if (tester != null) {
            AppLogger.i(TAG, "[cancelAllOperations] cancel last speed test.");
            tester.clear();
        }
    }

    protected synchronized void refetchCdnAndSpeedTest() {
        handler.removeMessages(0);
        // Cancelling first keeps an older fetch or test from finishing after the new one starts.
        cancelAllOperations();

        //开启网络请求和测速
        fetchDisposable = fetchCdnConfigRemote().
                subscribe(config -> {
                    AppLogger.i(TAG, "[refetchCdnAndSpeedTestThem] got remote cdn config: " + config);
                    // A new config gives free-flow servers another chance, since useUnicomServers
                    // checks this flag.
                    freeFlowDown = false;
                    startSpeedTest(config, null, null, configStore.getWifiPrefName());
                },
                        error -> {
                            AppLogger.e(TAG, "[refetchCdnAndSpeedTestThem] failed to get remote cdn config!", error);
                        });
    }


    private void onAllFreeFlowCdnDown() {
        AppLogger.w(TAG, "[onAllFreeFlowCdnDown] all freeflow server down!");
        freeFlowDown = true;// 标记为服务器朽了

        // With freeFlowDown now true, startSpeedTest picks the regular hosts from the same config;
        // with no config, a remote fetch is needed first.
        CdnJsonData config = cdnConfig;
        if (config == null) {
            AppLogger.i(TAG, "[onAllFreeFlowCdnDown] config is empty.fetch now.");
            refetchCdnAndSpeedTest();
        } else {
            startSpeedTest(config, null, null, configStore.getWifiPrefName());
        }
    }


    private CdnJsonData fetchCdnConfigLocal(CdnPreferences prefs) {
        AppLogger.i(TAG, "[fetchCdnConfigLocal] enter.");
        // birthTime is written by fetchCdnConfigRemote when it stores a config, and a value of
        // zero or less means none was stored.
        long birthTime = prefs.birthTime.get();
        if (birthTime <= 0) {
            AppLogger.w(TAG, "[fetchCdnConfigLocal] invalid birthTime: %d! local cdn config is ignored!", birthTime);
            return null;
        }
        long duration = System.currentTimeMillis() - birthTime;
        // Valid for 7,200,000 ms; for example, stored 90 minutes ago gives 5,400,000 and is used.
        // A non-positive duration (clock set back) is treated as expired.
        if (duration > 0 && duration < 2 * 60 * 60 * 1000) {
            //start to load cdn config.
            CdnJsonData entity = new CdnJsonData();
            String[] sips = prefs.hosts.get();
            String[] freeFlowSips = prefs.freeFlowHosts.get();
            String testFile2g = prefs.testFileNotWifi.get();
            String testFileWifi = prefs.testFileWifi.get();
            // The config is rejected unless both host lists are non-empty and at least one test
            // file is present.
            if (sips == null || sips.length == 0) {
                AppLogger.e(TAG, "[fetchCdnConfigLocal] hosts is invalid!");
                return null;
            }
            if (freeFlowSips == null || freeFlowSips.length == 0) {
                AppLogger.e(TAG, "[fetchCdnConfigLocal] freeflow hosts is invalid!");
                return null;
            }
            if (TextUtils.isEmpty(testFileWifi) && TextUtils.isEmpty(testFile2g)) {
                AppLogger.e(TAG, "[fetchCdnConfigLocal] test files are invalid!");
                return null;
            }

            entity.sips = Arrays.asList(sips);
            entity.freeFlowSips = Arrays.asList(freeFlowSips);
            entity.testFile2g = testFile2g;
            entity.testFileWifi = testFileWifi;

            AppLogger.i(TAG, "[fetchCdnConfigLocal] exit.");
            return entity;
        } else {
            AppLogger.w(TAG, "[fetchCdnConfigLocal] local config expired!");
            return null;
        }
    }

    /**
     * fetch cdn config from cdn server.
     *
     * @return a single emitting the fetched CdnJsonData, which is also stored locally.
     */
    public Single<CdnJsonData> fetchCdnConfigRemote() {
        AppLogger.i(TAG, "[fetchCdnConfigRemote] enter");
        AppLogger.i(TAG, "[fetchCdnConfigRemote] record fetch state: " + fetchState);

        // The store name is captured when the call is made, so the result goes to the store that
        // was current when the fetch was requested.
        final String prefName = configStore.getWifiPrefName();
        // pull new cdn config from server.
        return carrier.request(scheduler)
                .retryWhen(new RetryWithDelay(5, 5000, carrier))
                .doOnSuccess(cdnJsonData -> {
                    AppLogger.i(TAG, "[fetchCdnConfigRemote] got valid cdn entity from server: " + cdnJsonData);
                    AppLogger.i(TAG, "[fetchCdnConfigRemote] store into : " + prefName);
                    if (cdnJsonData.vkey != null) {
                        configStore.setVkey(cdnJsonData.vkey);
                    }
                    CdnPreferences p = configStore.getPreferences(prefName);
                    p.hosts.set(cdnJsonData.sips.toArray(new String[cdnJsonData.sips.size()]));
                    p.freeFlowHosts.set(cdnJsonData.freeFlowSips.toArray(new String[cdnJsonData.freeFlowSips.size()]));
                    p.testFileNotWifi.set(cdnJsonData.testFile2g);
                    p.testFileWifi.set(cdnJsonData.testFileWifi);
                    // Written last, so the two-hour freshness window in fetchCdnConfigLocal starts
                    // at this save.
                    p.birthTime.set(System.currentTimeMillis());
                })
                .subscribeOn(scheduler);
    }


    private synchronized void startSpeedTest(CdnJsonData entity, Long[] speedTestResult, Long[] freeFlowSpeedTestResult, String saveTo) {
        if (speedTester != null) {
            // The previous tester is cleared before being replaced, so two tests never run side by
            // side.
            speedTester.clear();
        }
        cdnConfig = entity;

        boolean usingFreeFlowServers = !freeFlowDown && useUnicomServers(entity);

        Bundle extra = new Bundle();
        extra.putBoolean(PARAM_USE_FREE_FLOW, usingFreeFlowServers);
        if (saveTo != null) {
            extra.putString(PARAM_STORE_NAME, saveTo);
        }

        // The saved results that match the chosen host list are used; regular results are never
        // applied to free-flow hosts.
        if (usingFreeFlowServers) {
            speedTestResult = freeFlowSpeedTestResult;
        }
        if (speedTestResult == null) {
            // An empty array only matches an empty host list, so a new tester normally starts
            // without seed results.
            speedTestResult = new Long[]{};
        }

        AppLogger.i(TAG, "[startSpeedTest] enter. cdnEntity = [" + entity
                + "], extra = [" + extra
                + "], speedTestResult = ["
                + TextUtils.join(",", speedTestResult)
                + "] useFreeFlowServers = [" + usingFreeFlowServers + "].");

        Vector<String> cdns = new Vector<>();
        Vector<String> hosts = new Vector<>(usingFreeFlowServers ? entity.freeFlowSips : entity.sips);

        String testFile = null;
        // If only one test file exists it is used (for example, only testFile2g when testFileWifi
        // is empty); with both present, NetworkUtil.isSpecialNetwork picks the Wi-Fi file.
        boolean no2g = TextUtils.isEmpty(entity.testFile2g);
        if (TextUtils.isEmpty(entity.testFileWifi) || no2g) {
            if (no2g) {
                AppLogger.w(TAG, "[startSpeedTest] testfile2g is empty. using testfilewifi.");
                testFile = entity.testFileWifi;
            }
            if (TextUtils.isEmpty(entity.testFileWifi)) {
                AppLogger.w(TAG, "[startSpeedTest] testfilewifi is empty. using testfile2g.");
                testFile = entity.testFile2g;
            }
        } else {
            boolean isWifi = NetworkUtil.isSpecialNetwork();
            testFile = isWifi ? entity.testFileWifi : entity.testFile2g;
        }

        if (TextUtils.isEmpty(testFile)) {
            AppLogger.e(TAG, "[startSpeedTest] no test file found in config. can't start speed test!.");
            // No tester means getCdn falls back to the default host until a config with a test
            // file arrives.
            speedTester = null;
            updateFreeFlowState(false);
            return;
        } else {
            AppLogger.i(TAG, "[startSpeedTest] using test file: " + testFile);
        }

        for (String host : hosts) {
            // Each test URL is the host with the test file appended as encoded path segments, so
            // cdns and hosts stay index-aligned.
            cdns.add(Uri.parse(host).buildUpon().appendEncodedPath(testFile).build().toString());
        }

        try {
            CdnSpeedTester tester;

            // Seed results are used only if they have one entry per URL; for example, three hosts
            // with three saved results.
            if (speedTestResult.length == cdns.size()) {
                long[] result = new long[speedTestResult.length];
                for (int i = 0; i < speedTestResult.length; i++) {
                    result[i] = speedTestResult[i];
                }
                tester = new CdnSpeedTester(hosts, cdns, result, extra, this, context);
            } else {
                tester = new CdnSpeedTester(hosts, cdns, extra, this, context);
            }

            speedTester = tester;

            AppLogger.i(TAG, "[startSpeedTest] done");
        } catch (Exception e) {
            // On failure speedTester still references the tester cleared above.
            AppLogger.logException(TAG, e, "[startSpeedTest] failed!");
        }
    }

    private boolean useUnicomServers(CdnJsonData entity) {
        // Each check that rules out free-flow returns false at once, and free-flow is used only if
        // all of them pass.
        if (NetworkUtil.isSpecialNetwork()) {
            AppLogger.i(TAG, "[useUnicomServers] wifi network. not use freeflow cdn.");
            return false;
        }
        if (!carrier.isChinaUnicom()) {
            AppLogger.i(TAG, "[useUnicomServers] not china unicom. not use freeflow cdn.");
            return false;
        }

        // Free-flow requires the lowest bit of the network settings flags to be set.
        boolean isFreeFlowEnabled = (NetworkManager.instance.getSettings().getFlags() & 1) == 1;
        if (!isFreeFlowEnabled) {
            AppLogger.i(TAG, "[useUnicomServers] freeflow cdn closed by server.");
            return false;
        }

        if (freeFlowDown) {
            AppLogger.i(TAG, "[useUnicomServers] all freeflow cdn down.");
            return false;
        }

        if (entity.freeFlowSips == null || entity.freeFlowSips.isEmpty()) {
            AppLogger.i(TAG, "[useUnicomServers] empty freeflow servers.");
            return false;
        }

        return true;
    }

    static private void saveSpeedTestResult2(long[] speedTestResult, boolean isFreeFlowServer, String storeName, CdnStoreProvider configStore) {
        // Unboxed results are copied into a boxed array, the form that the preference fields hold.
        Long[] result = new Long[speedTestResult.length];
        for (int i = 0; i < speedTestResult.length; i++) {
            result[i] = speedTestResult[i];
        }
        AppLogger.i(TAG, "saveSpeedTestResult() called with: speedTestResult = ["
                + TextUtils.join(",", result)
                + "], useFreeFlowServer = ["
                + isFreeFlowServer
                + "], storeName = ["
                + storeName
                + "].");
        CdnPreferences p = configStore.getPreferences(storeName);
        if (isFreeFlowServer) {
            p.freeFlowSpeedTestResult.set(result);
        } else {
            p.speedTestResult.set(result);
        }
    }

    /**
     * Counts retries across all error kinds with one shared counter, and gives up by passing the
     * error on.
     */
    private static class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

        private int retryCount;
        private final int maxRetries;
        private final int retryDelayMs;
        private final ICdnManagerConfig carrier;

        private RetryWithDelay(final int maxRetries, final int retryDelayMs, final ICdnManagerConfig carrier) {
            this.maxRetries = maxRetries;
            this.retryDelayMs = retryDelayMs;
            this.carrier = carrier;
        }

        @Override
        public Publisher<?> apply(final Flowable<? extends Throwable> attempts) {
            return attempts
                    .flatMap(new Function<Throwable, Publisher<?>>() {
                        @Override
                        public Publisher<?> apply(final Throwable throwable) {
                            // Response errors without a response or a code fail at once, and code
                            // 1200002 is never retried; network-unavailable responses and all
                            // other errors retry while the count allows.
                            if (throwable instanceof ResponseException) {
                                ResponseException e = (ResponseException) throwable;
                                if (e.response == null) {
                                    return Flowable.error(throwable);
                                }
                                if (carrier.isNetworkNotAvailable(e.response)) {
                                    // When this budget is used up, control falls through to the
                                    // code check below, whose own increment also exceeds the
                                    // limit, so the error is passed on.
                                    if (++retryCount <= maxRetries) {
                                        return delayedRetry("network broken");
                                    }
                                }
                                Integer code = e.code;
                                if (code == null) {
                                    return Flowable.error(throwable);
                                } else if (code.intValue() != 1200002) {
                                    if (++retryCount <= maxRetries) {
                                        return delayedRetry(throwable.getMessage());
                                    }
                                } else {
                                    return Flowable.error(throwable);
                                }
                            }
                            else {
                                if (++retryCount <= maxRetries) {
                                    return delayedRetry(throwable.getMessage());
                                }
                            }
                            return Flowable.error(throwable);
                        }

                        private Flowable<?> delayedRetry(String errorMessage) {
                            AppLogger.w(TAG, "[RetryWithDelay] get error(" + errorMessage + "), it will try after " + retryDelayMs + " millisecond, retry count " + retryCount);
                            // The timer emits once after the delay, and that emission makes
                            // retryWhen resubscribe to the request.
                            return Flowable.timer(retryDelayMs, TimeUnit.MILLISECONDS);
                        }
                    });
        }


    }
}
