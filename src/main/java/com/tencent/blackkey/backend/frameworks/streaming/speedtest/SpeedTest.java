/*
 * Ranks a list of CDN base URLs by timing a test-file download from each, then hands out the best
 * one and moves to another when a download fails. Entries are tested one at a time in base-list
 * order: startSpeed2 issues a download, the listener records its time, refreshSpeedResult2
 * re-sorts the shared speedSort vector, and startNextSpeedTest2 advances speedingNum. Failed or
 * refused downloads post a delayed message to a main-looper Handler, which retries the same entry
 * up to TRY_MAX times before moving on. A second constructor ranks stored costs instead of
 * downloading. Callers read the choice with getResultUrl and move it with urlCannotDownload2 or
 * changeToHttpsDns.
 */
package com.tencent.blackkey.backend.frameworks.streaming.speedtest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.Downloader;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadJob;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadRequest;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.impl.DownloaderImpl;
import com.tencent.blackkey.backend.frameworks.streaming.speedtest.model.SpeedSamples;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.config.IConfigManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.FileUtils;
import com.tencent.blackkey.common.utils.UrlHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeedTest {
    /**
     * Retries allowed per entry after its first attempt; handleMessage counts them in retryCount,
     * and startNextSpeedTest2 resets the count for each new entry.
     */
    private static final int TRY_MAX = 2;
    /**
     * Cost of an entry not yet timed, and of a successful download that reports zero or negative
     * time; such entries rank behind every timed one, and getResultUrlLocked2 rejects them unless
     * they are HTTPS.
     */
    private final static long TIME_COST_INVALID = Integer.MAX_VALUE;
    public final String TAG = "CdnManager.SpeedTest";
    private final IModularContext context;
    private final ICdnManagerConfig cdnManagerConfig;
    private final Downloader downloader;
    private final SpeedTestResultUpdateListener resultListener;
    /**
     * Guards speedSort, speedingNum, retryCount and resultIndexInSort across the downloader
     * callbacks, the main-thread retry handler and outside callers.
     */
    private final Object lock = new Object();
    private final String testFilePath;
    /**
     * Gives each request a distinct urlKey, which clear passes back to the downloader to cancel
     * the current one.
     */
    private final AtomicInteger downloadKeySeq = new AtomicInteger(0);
    private final Bundle extra;
    /**
     * Set by urlCannotDownload2 when the entry after a failing one is unusable; later calls then
     * stop marking entries failed and only look for another entry when the URL contains the fixed
     * address string.
     */
    private boolean urlFallbackFailed = false;
    /**
     * Entries in ranked order; positions change on every refresh, so the entry under test is
     * looked up by originalSort rather than by index.
     */
    private Vector<DnsSpeedEntry> speedSort = new Vector<>();
    /**
     * Index into speedSort of the URL that getResultUrl returns; each refresh resets it to 0
     * unless it points at an HTTPS entry.
     */
    private volatile int resultIndexInSort;
    private boolean isError = false;
    private DownloadRequest currentDownloadTask;
    /**
     * originalSort of the entry being tested, running from 0 to size - 1.
     */
    private int speedingNum = 0;
    private int retryCount = 0;
    private Downloader.DownloadListener downloadListener = new Downloader.DownloadListener() {
        @Override
        public void onDownloadProgress(String key, long receiveLength, long totalLength, long elapseTime) {
        }

        @Override
        public void onDownloadSucceed(String key, DownloadJob job) {
            // The job's total time becomes the entry's cost in the ranking.
            long time = job.getStatistics().totalTime;
            AppLogger.i(TAG, "onFinish() SpeedTest time = " + time + ",mSpeedingNum = " + speedingNum);
            synchronized (lock) {
                if (time <= 0) {
                    AppLogger.i(TAG, "[onFinish] invalid time: %d, set to max.", time);
                    time = Integer.MAX_VALUE;
                }

                // refreshSpeedResult2 re-sorts speedSort after each result, so speedingNum is a
                // position in the original URL list, matched against originalSort.
                if (speedingNum < speedSort.size()) {
                    DnsSpeedEntry entry = entryAtOriginalSort(speedingNum);
                    entry.timeCost = time;
                    refreshSpeedResult2(false);
                }
                // Success moves straight on to the next entry, with no delay.
                startNextSpeedTest2();
            }
        }

        @Override
        public void onDownloadFailed(String key, DownloadJob errorCode) {
            // -5: 下载被取消
            if (errorCode.getResult().getStatus() == -5) {
                // A canceled download, such as one stopped by clear, ends here without marking the
                // entry or scheduling a retry.
                AppLogger.i(TAG, "[onUnFinish] canceled.");
                return;
            }

            AppLogger.w(TAG, "onUnFinish() SpeedTest result: " + errorCode);
            synchronized (lock) {
                if (speedingNum < speedSort.size()) {
                    DnsSpeedEntry entry = entryAtOriginalSort(speedingNum);
                    // -1 marks a failed download; compareTimeCost ranks it after every other cost,
                    // and the speed report writes it as 0.
                    entry.timeCost = -1;
                    refreshSpeedResult2(false);
                }

                // Retry after 3 seconds through handler, which decides whether to repeat this
                // entry or move on.
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    //测速重试
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Each message either retests the current entry, waits 5 more seconds when there is no
        // network, or, once TRY_MAX retries are used, moves to the next entry or ends the run.
        // With TRY_MAX 2, an entry that keeps failing is tried three times in all.
        @Override
        public void handleMessage(Message msg) {
            AppLogger.i(TAG, "handleMessage() SpeedTest retry:" + retryCount + " TRY_MAX:" + TRY_MAX + " mSpeedingNum:" + speedingNum);
            synchronized (lock) {
                if (retryCount < TRY_MAX) {
                    if (!ApnHelper.isNetworkAvailable()) {
                        // Waiting for the network does not use up a retry.
                        handler.sendEmptyMessageDelayed(0, 5000);
                        return;
                    }

                    retryCount++;
                    startSpeed2();
                } else {
                    // On the last entry no further download starts; the ranking is refreshed once
                    // more, and a refresh that returns false marks the whole test failed.
                    if (speedingNum >= speedSort.size() - 1) {//已经是最后一个下载测试了，打印结果
                        if (!refreshSpeedResult2(false)) {
                            isError = true;
                            AppLogger.e(TAG, "handleMessage() SpeedTest set mIsError true. mSpeedingNum:" + speedingNum);
                        }
                    } else {
                        if (!ApnHelper.isNetworkAvailable()) {
                            handler.sendEmptyMessageDelayed(0, 5000);
                            return;
                        }

                        startNextSpeedTest2();
                    }
                }
            }
        }
    };

    /**
     * 更新测速结果
     */
    interface SpeedTestResultUpdateListener {

        /**
         * 测速结果更新
         */
        void onResultUpdated(SpeedTest speedTest, Bundle extra, long[] cost);
    }

    /**
     * 构造函数
     */
    SpeedTest(Vector<String> baseUrlList, Vector<String> downloadTestFileUrlList, Bundle extra, SpeedTestResultUpdateListener resultListener,
              IModularContext context) {
        // Builds the entries and starts testing originalSort 0 at once; an empty base list marks
        // the test failed instead, and nothing is downloaded.
        this.extra = extra;
        this.resultListener = resultListener;
        this.context = context;
        this.cdnManagerConfig = this.context.getConfig(ICdnManagerConfig.class);
        // Each SpeedTest creates and uses its own downloader instance.
        this.downloader = new DownloaderImpl(cdnManagerConfig.getApplicationContext(), "SpeedTestDownloader");
        AppLogger.i(TAG, "init start, baseUrls:" + baseUrlList + " urls:" + downloadTestFileUrlList);
        buildSpeedEntries(baseUrlList, downloadTestFileUrlList);
        // Every test download writes to this single file, which startSpeed2 deletes before each
        // attempt.
        testFilePath = cdnManagerConfig.getSpeedTestStorage().getFile("test_file").getAbsolutePath();
        if (speedSort.size() == 0) {//没有url 测速
            AppLogger.e(TAG, "ERROR");
            isError = true;
            AppLogger.e(TAG, "SpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingNum);
        } else {
            AppLogger.i(TAG, "startSpeed");
            startSpeed2();
        }
        AppLogger.i(TAG, "initSpeedTest");
    }

    /**
     * Creates one entry per base URL in list order, so originalSort equals the position in
     * baseUrlList, and every entry starts untested at TIME_COST_INVALID.
     */
    private void buildSpeedEntries(Vector<String> baseUrlList, Vector<String> downloadTestFileUrlList) {
        int originalSort = 0;
        for (String url : baseUrlList) {
            DnsSpeedEntry entry = new DnsSpeedEntry();
            entry.dnsUrl = url;

            // A URL counts as HTTPS if it contains "https" anywhere, not only in its scheme.
            if (url.contains("https")) {
                entry.isHttps = true;
            }

            for (String testUrl : downloadTestFileUrlList) {
                // The first test URL that contains the base URL is used. If none matches,
                // testFileUrl stays null, and startSpeed2 skips that entry and moves on to the
                // next one.
                if (testUrl.contains(url)) {
                    entry.testFileUrl = testUrl;
                    break;
                }
            }

            entry.originalSort = originalSort;
            originalSort++;
            entry.timeCost = TIME_COST_INVALID;
            entry.failTimes = 0;
            speedSort.add(entry);
        }
    }

    /**
     * 构造函数
     */
    SpeedTest(Vector<String> baseUrlList, Vector<String> downloadTestFileUrlList, long[] testCosts, Bundle extra, SpeedTestResultUpdateListener resultListener,
              IModularContext context) {
        // Rebuilds the ranking from stored costs without downloading; testCosts[i] belongs to the
        // i-th base URL, so it needs at least as many elements as baseUrlList. The refresh runs
        // with fromDB true, so the listener is not called.
        this.extra = extra;
        this.resultListener = resultListener;
        this.context = context;
        this.cdnManagerConfig = this.context.getConfig(ICdnManagerConfig.class);
        this.downloader = new DownloaderImpl(cdnManagerConfig.getApplicationContext(), "SpeedTestDownloader");
        AppLogger.i(TAG, "initFromDB start, baseUrls:" + baseUrlList + " urls:" + downloadTestFileUrlList);
        buildSpeedEntries(baseUrlList, downloadTestFileUrlList);
        for (int i = 0; i < speedSort.size(); i++) {
            speedSort.elementAt(i).timeCost = testCosts[i];
        }
        testFilePath = cdnManagerConfig.getSpeedTestStorage().getFile("test_file").getAbsolutePath();
        // speedingNum is still 0 here, so the speed report is sent only when there is a single
        // entry.
        if (!refreshSpeedResult2(true)) {
            isError = true;
            AppLogger.e(TAG, "SpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingNum);
        }
        AppLogger.i(TAG, "initSpeedTest by DB:" + !isError);
    }

    /**
     * 切换到下一个https地址
     */
    boolean changeToHttpsDns() {
        // Returns false at once if the current choice is already HTTPS, and true only after moving
        // the choice to another HTTPS entry.
        if (speedSort.get(resultIndexInSort).isHttps) {
            AppLogger.e(TAG, "[changeToHttpsDns]: already https dns, why need another https switch???");
            return false;
        }
        synchronized (lock) {
            // Walks the list once as a ring, starting just after the current index and wrapping
            // with modulo, and stops on the first HTTPS entry; with 4 entries and current index 2
            // it checks 3, 0 and 1. If none is found the index stays unchanged.
            for (int i = (resultIndexInSort + 1) % speedSort.size(); i != resultIndexInSort; i++, i %= speedSort.size()) {
                if (speedSort.get(i).isHttps) {
                    resultIndexInSort = i;
                    return true;
                }
            }
        }
        AppLogger.i(TAG, "[changeToHttpsDns]: change to : " + speedSort.get(resultIndexInSort).dnsUrl);
        return false;
    }

    public Bundle getExtra() {
        return extra;
    }

    /**
     * 执行清理工作
     */
    public void clear() {
        // Pending retries are dropped first so no queued retry starts a new download after the
        // cancel; the cancel then reaches onDownloadFailed, which returns early on its canceled
        // status.
        synchronized (lock) {
            handler.removeMessages(0);

            DownloadRequest currentDownloadTask = this.currentDownloadTask;
            if (currentDownloadTask != null) {
                downloader.cancel(currentDownloadTask.getUrl(), currentDownloadTask.urlKey);
            }
        }
    }


    /**
     * Advances to the next originalSort, or on the last entry ends the run with a final refresh,
     * where a false result sets isError.
     */
    private void startNextSpeedTest2() {
        AppLogger.i(TAG, "startNextSpeedTest() mSpeedingNum:" + speedingNum);
        retryCount = 0;
        if (speedingNum >= speedSort.size() - 1) {//已经是最后一个下载测试了
            if (!refreshSpeedResult2(false)) {
                isError = true;
                AppLogger.e(TAG, "startNextSpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingNum);
            }
            // With the task cleared, a later clear has no download to cancel.
            currentDownloadTask = null;
            return;
        }

        speedingNum++;
        startSpeed2();
    }

    /**
     * Linear search by originalSort; returns null when no entry has that value.
     */
    private DnsSpeedEntry entryAtOriginalSort(int sort) {
        for (DnsSpeedEntry entry : speedSort) {
            if (entry.originalSort == sort) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Removes and then reinserts, so when to is less than from, the entries from to up to from - 1
     * shift one place toward the end.
     */
    private void moveEntryTo(int from, int to) {
        DnsSpeedEntry tmp = speedSort.elementAt(from);
        speedSort.remove(from);
        speedSort.add(to, tmp);
    }

    /**
     * 比较测试的结果，并更新地址列表顺序
     */
    private boolean refreshSpeedResult2(boolean fromDB) {
        // Re-ranks in four steps: sort by cost, give the default entry (originalSort 0) first
        // place when it is close to the winner, push HTTPS entries to index 2 and later, then fix
        // resultIndexInSort. Returns true when the chosen entry's originalSort is not negative.
        AppLogger.i(TAG, "refreshSpeedResult() into. fromDB:" + fromDB);
        int count = speedSort.size();
        // Uses compareTimeCost: ascending cost, with -1 failures last.
        Collections.sort(speedSort);

        // get config.
        SpeedSamples config = createSortConfig();

        // get result.
        DnsSpeedEntry defaultEntry = null;
        int defaultIndex = 0;
        for (int i = 0; i < speedSort.size(); i++) {
            DnsSpeedEntry entry;
            entry = speedSort.elementAt(i);
            if (entry.originalSort == 0) {
                defaultEntry = entry;
                defaultIndex = i;
                break;
            }
        }

        CdnConfigGson cdnConfig = context.getManager(IConfigManager.class).getConfig(CdnConfigGson.class, "");
        if (cdnConfig == null) {
            cdnConfig = new CdnConfigGson();
        }

        // 默认源速度在竞速区间中，则优先选择默认源
        if (defaultEntry != null) {
            // Index of the race section holding the default's cost, or Integer.MAX_VALUE when no
            // section holds it; with the default sections [800], a cost of 500 gives 0 and moves
            // the default to first place, while 900 falls outside.
            int defaultBucket = findBucketIndex(config.samples, defaultEntry.timeCost);
            int firstIndex = speedSort.elementAt(0).originalSort;
            boolean defaultFirst = firstIndex == 0;
            // The do/while(false) lets each check end the selection with break.
            do {
                if (defaultFirst) {
                    break;
                }

                if (defaultBucket != TIME_COST_INVALID) {
                    moveEntryTo(defaultIndex, 0);
                    break;
                }

                // invalid range.
                if (firstIndex < 0 || firstIndex >= count) {
                    AppLogger.w(TAG, "[sortV3] invalid index");
                    break;
                }

                long newTop = speedSort.get(0).timeCost;
                if (newTop == 0) {
                    break;
                }

                // 离第1名的差距百分比
                long deviation = Math.round((defaultEntry.timeCost - newTop) * 100.0 / newTop);
                // deviation is the percentage by which the default is slower than the new leader;
                // with leader 400 and default 500 it is round(100 * 100 / 400) = 25, and the
                // default moves to first if 25 is below getCdnRaceDeviation. A failed default (-1)
                // is never moved here.
                if (defaultEntry.timeCost >= 0 && deviation < cdnConfig.getCdnRaceDeviation()) {
                    moveEntryTo(defaultIndex, 0);
                    break;
                }
            } while (false);
        }


        //把https的地址从下标2开始依次插入
        int httpsInsertToIndex = 2;
        // HTTPS positions are collected after the sort, and the entries are gathered before any
        // move, so they keep their ranked order.
        List<Integer> httpsIndex = new ArrayList<Integer>();
        for (int i = 0; i < speedSort.size(); i++) {
            if (speedSort.elementAt(i).isHttps) {
                httpsIndex.add(i);
            }
        }

        //如果全部是https了，则不需要sort
        if (httpsIndex.size() == speedSort.size()) {
            AppLogger.i(TAG, "[refreshSpeedResult]: all cdns are https, there is no need to resort");
        } else if (httpsIndex.size() > 0) {
            List<DnsSpeedEntry> httpsEntries = new ArrayList<DnsSpeedEntry>();
            for (int httpsIndexEntry : httpsIndex) {
                httpsEntries.add(speedSort.elementAt(httpsIndexEntry));
            }
            // HTTPS entries are placed at 2, 3 and so on, leaving the first two places to
            // non-HTTPS entries when there are enough, and an index past the end appends; for
            // example [A, Bs, C, Ds] becomes [A, C, Bs, Ds].
            for (DnsSpeedEntry httpsEntry : httpsEntries) {
                moveEntryClamped(speedSort.indexOf(httpsEntry), httpsInsertToIndex);
                httpsInsertToIndex++;
            }
        }

        AppLogger.i(TAG, "refreshSpeedResult() after sort. speedTestResults:" + speedSort + " count:" + count);
        // The report is sent once testing has reached the last entry; it lists every entry as
        // url,cost; in ranked order.
        if (speedingNum >= count - 1 && count > 0) {
            StringBuilder reportBuilder = new StringBuilder();
            for (DnsSpeedEntry entry : speedSort) {
                String entryUrl = entry.dnsUrl;
                long timeCost = entry.timeCost;
                if (timeCost == -1) {
                    timeCost = 0;
                }
                reportBuilder.append(entryUrl);
                reportBuilder.append(",");
                reportBuilder.append(timeCost);

                reportBuilder.append(";");
            }

            cdnManagerConfig.reportSpeedTest(reportBuilder.toString());
        }

        //如果resultIndex 对应进入https了，那么就不用改index,否则设置为0,表示第一个
        if (resultIndexInSort < speedSort.size() && speedSort.get(resultIndexInSort).isHttps) {
            AppLogger.i(TAG, "[refreshSpeedResult]: has already been switch to https dns, there is no need to set 'resultIndexInSort' to 0");
        } else {
            resultIndexInSort = 0;
        }

        if (speedSort.elementAt(resultIndexInSort).originalSort >= 0) {//原数组下标
            AppLogger.i(TAG, "refreshSpeedResult end");
            if (!fromDB) {
                if (resultListener != null) {
                    // Costs are written back by originalSort, so the listener receives them in
                    // base-list order, the same order the second constructor takes for testCosts.
                    long[] tmpResults = new long[count]; //排序前顺序
                    for (int i = 0; i < speedSort.size(); i++) {
                        tmpResults[speedSort.elementAt(i).originalSort] = speedSort.elementAt(i).timeCost;
                    }


                    resultListener.onResultUpdated(this, extra, tmpResults);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始任务里面第mSpeedingNum个url的测速
     */
    private void startSpeed2() {
        // Starts one download for the entry whose originalSort is speedingNum; an entry without a
        // test file URL is skipped and the next one starts.
        AppLogger.i(TAG, "startSpeed()  start mSpeedingNum:" + speedingNum);
        if (speedingNum >= speedSort.size()) {//index out of bounds
            return;
        }

        DnsSpeedEntry entry = entryAtOriginalSort(speedingNum);
        String url = entry.testFileUrl;
        if (url == null) {
            startNextSpeedTest2();
            return;
        }
        AppLogger.i(TAG, "SpeedTest startSpeed() before getIPByDNS, url:" + url);
        url = UrlHelper.INSTANCE.appendParam(url, "fromtag", "3");
        // Deletes the previous test file before writing a new one.
        FileUtils.delete(testFilePath);
        try {
            DownloadRequest task = new DownloadRequest(url,
                    new String[]{testFilePath}, false, downloadListener);
            task.urlKey = "&download_url_key=" + downloadKeySeq.getAndAdd(1);
            task.addHeader("Cookie", "qqmusic_fromtag=48");

            task.mode = 1;
            task.priority = 1;

            // currentDownloadTask is set only when the downloader accepts the request. If it
            // refuses, a retry is scheduled.
            if (downloader.download(task, false)) {
                currentDownloadTask = task;
            } else {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
            AppLogger.i(TAG, "startSpeed end. downloading...");
        } catch (Exception e) {
            AppLogger.e(TAG, e);
            //这里发送重试消息
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    //测速失败
    public boolean isFailed() {
        synchronized (lock) {
            return isError;
        }
    }

    String getResultUrl() {
        synchronized (lock) {
            return getResultUrlLocked2();
        }
    }

    /**
     * 获得测速结果
     */
    private String getResultUrlLocked2() {
        // Returns null when the index is out of range, or when the chosen entry has no valid cost
        // (negative or TIME_COST_INVALID) and is not HTTPS; an HTTPS entry is returned even when
        // it is untested or failed.
        if (resultIndexInSort < 0 || resultIndexInSort >= speedSort.size()) {
            AppLogger.e(TAG, "getResultUrlLocked() SpeedTest ERROR. resultIndexInSort:" + resultIndexInSort + " speedSort.length:" + speedSort.size());
            return null;
        }

        boolean isNormalCost = speedSort.elementAt(resultIndexInSort).timeCost >= 0 && speedSort.elementAt(resultIndexInSort).timeCost < TIME_COST_INVALID;
        if (!isNormalCost && !speedSort.get(resultIndexInSort).isHttps) {
            AppLogger.e(TAG, "getResultUrlLocked() SpeedTest ERROR. resultIndexInSort:" + resultIndexInSort + " speedSort[resultIndexInSort]:" + resultIndexInSort);
            return null;
        }

        return speedSort.elementAt(resultIndexInSort).dnsUrl;
    }

    //请求出错调来通知不能下载该url
    int urlCannotDownload2(String url) {
        // Returns 0 when resultIndexInSort now points at another usable entry, and 2 when no
        // switch is made, which includes an empty URL or a failed test.
        if (TextUtils.isEmpty(url)) {
            return 2;
        }

        if (isError) {
            return 2;
        }

        synchronized (lock) {
            boolean networkAvailable = ApnHelper.isNetworkAvailable();
            for (int i = 0; i < speedSort.size(); i++) {
                DnsSpeedEntry entry = speedSort.elementAt(i);
                String dnsUrl = entry.dnsUrl;
                // First pass: each entry whose dnsUrl appears in the failing URL is marked failed,
                // and the choice moves to the entry ranked just after it.
                if (networkAvailable && !urlFallbackFailed) {
                    if (url.contains(dnsUrl)) {
                        entry.timeCost = -1;
                        entry.failTimes++;

                        // The bounds check below covers a failing entry that is ranked last.
                        resultIndexInSort = i + 1;
                        // 判断是否解析结果不理想
                        if (resultIndexInSort >= 0 && resultIndexInSort < speedSort.size()) {
                            // The next entry is accepted if its cost lies in [0,
                            // TIME_COST_INVALID) or if it is HTTPS.
                            if ((speedSort.get(resultIndexInSort).timeCost >= 0 && speedSort.get(resultIndexInSort).timeCost < TIME_COST_INVALID) || speedSort.get(resultIndexInSort).isHttps) {
                                AppLogger.i(TAG, "urlCannotDownload()  SUC. change to %s at %d, ", speedSort.elementAt(resultIndexInSort).dnsUrl, resultIndexInSort);
                                return 0;
                            }
                            AppLogger.i(TAG, "urlCannotDownload()  ERROR. index out of bound: %d", resultIndexInSort);
                        }

                        AppLogger.i(TAG, "urlCannotDownload()  FAILED");
                        // Otherwise the choice goes back to index 0, and urlFallbackFailed skips
                        // the first pass on later calls.
                        resultIndexInSort = 0;
                        urlFallbackFailed = true;
                    }
                }
            }

            // Second pass: picks the first entry in ranked order whose dnsUrl is not in the
            // failing URL and that either is HTTPS or has a cost below TIME_COST_INVALID, a test
            // that -1 failures also pass.
            if (url.contains("http://stream-a.example/stream-b.example/") || !urlFallbackFailed) {
                for (int i = 0; i < speedSort.size(); i++) {
                    if (!url.contains(speedSort.get(i).dnsUrl)) {
                        boolean invalidTimeCost = speedSort.get(i).timeCost >= TIME_COST_INVALID;
                        if (!invalidTimeCost || speedSort.get(i).isHttps) {
                            resultIndexInSort = i;
                            AppLogger.i(TAG, "[urlCannotDownload]: default http dns fail, switch to next avaiable dns ： " + speedSort.get(resultIndexInSort));
                            return 0;
                        }
                    }
                }
            }
            return 2;
        }
    }

    /**
     * Race sections come from getCdnRaceSection and are read by findBucketIndex as upper bounds; a
     * missing or empty list becomes [800].
     */
    private SpeedSamples createSortConfig() {
        SpeedSamples result = new SpeedSamples();

        // get config.
        List<Integer> sample;
        CdnConfigGson cdnConfig = context.getManager(IConfigManager.class).getConfig(CdnConfigGson.class, "");
        if (cdnConfig == null) {
            cdnConfig = new CdnConfigGson();
        }
        sample = cdnConfig.getCdnRaceSection();
        if (sample == null || sample.isEmpty()) {
            AppLogger.i(TAG, "[createConfig] empty config. using default.");
            sample = Collections.singletonList(800);
        }

        result.samples = sample;

        return result;
    }

    //移动到指定位置，超出列表长度则放到末尾
    private void moveEntryClamped(int from, int to) {
        // Unlike moveEntryTo, a target past the end after the removal appends instead of throwing.
        DnsSpeedEntry tmp = speedSort.elementAt(from);
        speedSort.remove(from);
        if (speedSort.size() <= to) {
            to = speedSort.size();
        }
        speedSort.add(to, tmp);
    }

    /**
     * Sections form consecutive ranges [0, c0], [c0 + 1, c1] and so on; the method returns the
     * index of the range holding value, or Integer.MAX_VALUE when none does. With [800, 1500],
     * 1000 gives 1, while 2000 or a negative value gives Integer.MAX_VALUE.
     */
    private static int findBucketIndex(List<Integer> config, long value) {
        int begin = 0;
        int ret = Integer.MAX_VALUE;
        for (int i = 0; i < config.size(); i++) {
            int end = config.get(i);
            ret = i;
            if (value >= begin && value <= end) {
                break;
            }
            ret = Integer.MAX_VALUE;
            begin = end + 1;
        }

        return ret;
    }

    /**
     * One base URL with its test file URL, its latest cost, its position in baseUrlList and its
     * failure count; ordered by compareTimeCost.
     */
    private class DnsSpeedEntry implements Comparable {

        private String dnsUrl;
        private String testFileUrl;
        private long timeCost;
        private int originalSort;
        private int failTimes = 0;
        private boolean isHttps = false;

        @Override
        public int compareTo(Object o) {
            return compareTimeCost((DnsSpeedEntry) o);
        }


        /**
         * A negative result ranks this entry first. Two -1 costs tie, -1 ranks after any other
         * cost, a null argument ranks this entry after it, and other costs compare by their
         * difference, so 300 against 500 gives -200.
         */
        public int compareTimeCost(DnsSpeedEntry another) {
            int result = 1;
            if (another == null) {
                return result;
            }
            if (timeCost == -1 && another.timeCost == -1) {
                result = 0;
            } else if (another.timeCost == -1) {
                result = -1;
            } else if (timeCost == -1) {
                result = 1;
            } else {
                result = (int) (this.timeCost - another.timeCost);
            }

            return result;
        }

        @Override
        public String toString() {
            return "mDnsUrl = " + dnsUrl + "\n" + " mDownloadTestFileUrl = " + testFileUrl + " " +
                    "\n " + "mTimeCost = " + timeCost + " \n mOriginalSort = " + originalSort + "\n" +
                    "mFailTimes = " + failTimes;
        }
    }
}
