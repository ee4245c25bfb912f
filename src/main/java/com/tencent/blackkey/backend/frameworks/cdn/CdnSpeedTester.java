/*
 * Measures how long each candidate CDN base URL takes to download a test file, testing them one at
 * a time in input order, and ranks them to choose the base URL to use. One constructor starts
 * downloading right away. The other restores times loaded from storage and only ranks them.
 * Download callbacks record each entry's time under mLock, with -1 for a failure, then re-rank
 * through refreshSpeedResult2 and either advance speedingIndex or schedule a retry on a
 * main-looper Handler. Callers read the chosen URL with getResultUrl and report broken URLs
 * through urlCannotDownload2, which moves resultIndex to another entry. Because speedItems is
 * re-sorted in place, speedingIndex holds an originalSort value, not a list position.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.cache.IndexHolder;
import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.FileUtils;
import com.tencent.blackkey.common.json.UrlKt;
import com.tencent.blackkey.backend.frameworks.streaming.speedtest.ICdnManagerConfig;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadOptions;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.impl.DownloaderImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class CdnSpeedTester {
    private final SpeedTestCallback listener;
    private final ICdnManagerConfig appHost;
    public final String TAG = "CdnManager.SpeedTest";
    private final Object mLock = new Object();
    private final Bundle extra;
    /**
     * Reordered on every refresh, so positions change; originalSort is the stable identity of an
     * entry.
     */
    private Vector<SpeedItem> speedItems = new Vector<SpeedItem>();
    private final BaseDownloader downloader;
    /**
     * Set when there are no entries or ranking fails; once set, urlCannotDownload2 returns 2 for
     * every URL.
     */
    private boolean failed = false;
    private final String testFilePath;
    /**
     * The originalSort of the entry being downloaded now, from 0 to size-1, not a position in
     * speedItems.
     */
    private int speedingIndex = 0;
    /**
     * A position in the current sorted speedItems; refreshSpeedResult2 resets it to 0 unless it
     * points at an https entry.
     */
    private volatile int resultIndex;
    /**
     * Retries already spent on the current entry; startNextSpeedTest2 sets it back to 0.
     */
    private int retryCount = 0;
    private static final int TRY_MAX = 2;
    /**
     * Once true, the first loop of urlCannotDownload2 no longer marks any entry as failed.
     */
    private boolean fallbackUsed = false;
    private final IModularContext context;
    /**
     * Gives each submitted task a distinct savePath key.
     */
    private final AtomicInteger downloadKeySeq = new AtomicInteger(0);
    /**
     * The task in flight, kept so clear() can abort it; set to null after the last entry is
     * ranked.
     */
    private DownloadOptions currentDownloader;

    /**
     * Orders by ascending timeCost. Integer.MAX_VALUE marks an untested entry and sorts after
     * measured times, and -1 marks a failed one and sorts last.
     */
    private class SpeedItem implements Comparable {
        private String dnsUrl;
        private String testFileUrl;
        private int originalSort;
        private long timeCost;
        private int failTimes = 0;
        private boolean https = false;

        @Override
        public int compareTo(Object obj) {
            SpeedItem item = (SpeedItem) obj;
            return this.compareSpeed(item);
        }

        /**
         * Subtracts the times. For example, 120 against 300 gives -180, so the faster entry sorts
         * first. A null argument makes this entry the larger one.
         */
        public int compareSpeed(SpeedItem speedItem) {
            if (speedItem == null) {
                return 1;
            }

            if (this.timeCost == -1L && speedItem.timeCost == -1L) {
                return 0;
            } else if (speedItem.timeCost == -1L) {
                // 服务器失败的项认为是最差的, 排在最后
                return -1;
            } else if (this.timeCost == -1L) {
                return 1;
            } else {
                return (int) (this.timeCost - speedItem.timeCost);
            }
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("mDnsUrl = ").append(dnsUrl);
            sb.append("\n mDownloadTestFileUrl = ").append(testFileUrl);
            sb.append(" \n mTimeCost = ").append(timeCost);
            sb.append(" \n mOriginalSort = ").append(originalSort);
            sb.append("\n");
            sb.append("mFailTimes = ").append(failTimes);
            return sb.toString();
        }
    }

    /**
     * timeCost is indexed by originalSort, the input order, so a caller can pass it back to the
     * restoring constructor.
     */
    interface SpeedTestCallback {
        void onSpeedTestDone(CdnSpeedTester instance, Bundle extra, long[] timeCost);
    }

    /**
     * Entries start untested at Integer.MAX_VALUE, and the download of originalSort 0 starts at
     * once; with no dns URLs the tester is marked failed instead.
     */
    CdnSpeedTester(Vector<String> dnsUrls, Vector<String> testFileUrls, Bundle extra, SpeedTestCallback callback, IModularContext context) {
        this.extra = extra;
        this.listener = callback;
        this.context = context;

        this.appHost = context.getConfig(ICdnManagerConfig.class);
        downloader = new DownloaderImpl(appHost.getApplicationContext(), "SpeedTestDownloader");

        AppLogger.i(TAG, "init start, baseUrls:" + dnsUrls + " urls:" + testFileUrls);
        buildSpeedItems(dnsUrls, testFileUrls);
        // A single file path, shared by every download and deleted before each one.
        testFilePath = appHost.getSpeedTestStorage().resolveFile("test_file").getAbsolutePath();

        if (speedItems.size() == 0) {
            AppLogger.e(TAG, "ERROR");
            failed = true;
            AppLogger.e(TAG, "SpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingIndex);
        } else {
            AppLogger.i(TAG, "startSpeed");
            startSpeed2();
        }
        AppLogger.i(TAG, "initSpeedTest");
    }

    /**
     * Entries keep the order of dns. originalSort is that position, and refreshSpeedResult2 relies
     * on it to restore input order. The test file is the first test url that contains the base
     * url. If none matches, testFileUrl stays null and startSpeed2 skips that entry and moves on
     * to the next one.
     */
    private void buildSpeedItems(Vector<String> dns, Vector<String> testfiles) {
        int index = 0;
        for (String dnsUrl : dns) {
            SpeedItem speedItem = new SpeedItem();
            speedItem.dnsUrl = dnsUrl;
            if (dnsUrl.contains("https")) {
                speedItem.https = true;
            }
            for (String testUrl : testfiles) {
                if (testUrl.contains(dnsUrl)) {
                    speedItem.testFileUrl = testUrl;
                    break;
                }
            }
            speedItem.originalSort = index++;
            speedItem.timeCost = Integer.MAX_VALUE;
            speedItem.failTimes = 0;
            speedItems.add(speedItem);
        }
    }

    /**
     * Restores stored times; timeCost must have at least one value per dns URL, in input order. No
     * download is started, and refreshSpeedResult2(true) ranks the entries without calling the
     * listener.
     */
    CdnSpeedTester(Vector<String> dnsUrls, Vector<String> testFileUrls, long[] timeCost, Bundle extra, SpeedTestCallback callback, IModularContext context) {
        this.extra = extra;
        this.listener = callback;
        this.context = context;

        this.appHost = context.getConfig(ICdnManagerConfig.class);
        downloader = new DownloaderImpl(appHost.getApplicationContext(), "SpeedTestDownloader");

        AppLogger.i(TAG, "initFromDB start, baseUrls:" + dnsUrls + " urls:" + testFileUrls);
        buildSpeedItems(dnsUrls, testFileUrls);

        // The items are still in input order here, so element i has originalSort i.
        for (int i = 0; i < speedItems.size(); i++) {
            speedItems.elementAt(i).timeCost = timeCost[i];
        }

        testFilePath = appHost.getSpeedTestStorage().resolveFile("test_file").getAbsolutePath();

        if (!refreshSpeedResult2(true)) {
            failed = true;
            AppLogger.e(TAG, "SpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingIndex);
        }
        AppLogger.i(TAG, "initSpeedTest by DB:" + !failed);
    }

    public Bundle getExtra() {
        return this.extra;
    }

    /**
     * Drops pending retry messages and aborts the in-flight task with the same url and savePath it
     * was submitted with.
     */
    public void clear() {
        synchronized (mLock) {
            handler.removeMessages(0);
            if (currentDownloader != null) {
                downloader.abort(currentDownloader.getUrl(),
                        currentDownloader.savePath, speedCallback);
            }
        }
    }

    private BaseDownloader.SimpleDownloadListener speedCallback = new BaseDownloader.SimpleDownloadListener() {
        @Override
        public void onProgressUpdate(String url, long total, long current, long read) {
        }

        @Override
        public void onFailure(String url, DownloadResult result) {
            // Fail reason -5 is logged as a cancel and returns without recording a time or
            // scheduling a retry.
            if (result.getStatus().getFailReason() == -5) {
                AppLogger.i(TAG, "[onUnFinish] canceled.");
                return;
            }
            AppLogger.w(TAG, "onUnFinish() SpeedTest result: " + result);
            synchronized (mLock) {
                if (speedingIndex < speedItems.size()) {
                    // -1 marks the entry failed, so the re-rank pushes it to the end.
                    itemAtOriginalSort(speedingIndex).timeCost = -1L;
                    refreshSpeedResult2(false);
                }

                // The handler then decides whether to retry this entry or move on.
                handler.sendEmptyMessageDelayed(0, 3000L);
            }
        }

        @Override
        public void onSuccess(String url, DownloadResult result) {
            long time = result.getReport().downloadDuration;
            AppLogger.i(TAG, "onFinish() SpeedTest time = " + time + ",mSpeedingNum = " + speedingIndex);
            synchronized (mLock) {
                // 非法时间兼容
                if (time <= 0) {
                    AppLogger.i(TAG, "[onFinish] invalid time: %d, set to max.", time);
                    // A time of zero or below is treated like an untested entry, so
                    // getResultUrlLocked2 rejects it unless the entry is https.
                    time = Integer.MAX_VALUE;
                }

                if (speedingIndex < speedItems.size()) {
                    itemAtOriginalSort(speedingIndex).timeCost = time;
                    refreshSpeedResult2(false);
                }

                // A success always moves on to the next entry.
                startNextSpeedTest2();
            }
        }
    };

    /**
     * Retry driver for message 0 on the main thread. While retryCount is below TRY_MAX it retries
     * the same entry once the network is up, checking every 5 s while offline. With TRY_MAX 2, an
     * entry gets up to three attempts: the first download plus two retries. After that it
     * finalizes the ranking if this was the last entry, or moves on to the next one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AppLogger.i(TAG, "handleMessage() SpeedTest retry:" + retryCount + " TRY_MAX:" + TRY_MAX + " mSpeedingNum:" + speedingIndex);
            synchronized (mLock) {
                if (retryCount < TRY_MAX) {
                    if (!NetworkUtil.isConnected()) {
                        //如果当前没网络，延迟5秒在开始
                        handler.sendEmptyMessageDelayed(0, 5000);
                    } else {
                        retryCount++;
                        startSpeed2();
                    }
                } else {
                    // The last originalSort has failed all its attempts, so only the final ranking
                    // is left.
                    if (speedingIndex >= speedItems.size() - 1) {
                        if (!refreshSpeedResult2(false)) {
                            failed = true;
                            AppLogger.e(TAG, "handleMessage() SpeedTest set mIsError true. mSpeedingNum:" + speedingIndex);
                        }
                    } else {
                        if (!NetworkUtil.isConnected()) {
                            //如果当前没网络，延迟5秒在开始
                            handler.sendEmptyMessageDelayed(0, 5000);
                        } else {
                            startNextSpeedTest2();
                        }
                    }
                }
            }
        }
    };

    /**
     * Ends the current entry. After the last originalSort it does the final ranking; otherwise it
     * starts the next one. startSpeed2 may call back here at once for entries with no test URL.
     */
    private void startNextSpeedTest2() {
        AppLogger.i(TAG, "startNextSpeedTest() mSpeedingNum:" + speedingIndex);
        retryCount = 0;
        if (speedingIndex >= speedItems.size() - 1) {
            if (!refreshSpeedResult2(false)) {
                failed = true;
                AppLogger.e(TAG, "startNextSpeedTest() SpeedTest set mIsError true. mSpeedingNum:" + speedingIndex);
            }
            currentDownloader = null;
        } else {
            speedingIndex++;
            startSpeed2();
        }
    }

    /**
     * A linear search, because sorting moves entries. Every originalSort from 0 to size-1 exists,
     * so callers that check the bound get a non-null item.
     */
    private SpeedItem itemAtOriginalSort(int sort) {
        for (SpeedItem item : speedItems) {
            if (item.originalSort == sort) {
                return item;
            }
        }
        return null;
    }

    /**
     * The removal shifts later elements first, so toIndex refers to the list after removal; 0 puts
     * the item at the front.
     */
    private void moveItem(int fromIndex, int toIndex) {
        SpeedItem temp = speedItems.elementAt(fromIndex);
        speedItems.remove(fromIndex);
        speedItems.add(toIndex, temp);
    }

    /**
     * Sorts by time and applies the preference rules below. The saved result string and the
     * callback use the order that results. Returns false only when there is no entry or the chosen
     * entry has a negative originalSort.
     */
    private boolean refreshSpeedResult2(boolean fromDB) {
        AppLogger.i(TAG, "refreshSpeedResult() into. fromDB:" + fromDB);
        int speedCount = speedItems.size();
        // Collections.sort is stable, so entries with equal times keep their previous relative
        // order.
        Collections.sort(speedItems);
        final IndexHolder holder = getResultUrlLocked2Config();

        boolean found = false;
        // The position, after sorting, of the first input URL (originalSort 0).
        int fullSizeDNSIdx = -1;

        // 查找原始排序为第一位的地址
        for (int j = 0; j < speedItems.size(); j++) {
            SpeedItem item = speedItems.elementAt(j);
            if (item.originalSort == 0) {
                // only handle the first one
                found = true;
                fullSizeDNSIdx = j;
                break;
            }
        }

        found = found && (fullSizeDNSIdx >= 0);
        final ConfigManager configManager = context.getManager(ConfigManager.class);
        CdnConfig config = configManager.getConfig(CdnConfig.class, "");
        if (config == null) {
            config = new CdnConfig();
        }

        if (found) {
            // The index of the sequenceIds range that holds the first input URL's time. With the
            // default [800], 0 to 800 ms gives 0, while 801 ms, -1 or an untested entry gives
            // Integer.MAX_VALUE.
            final int bucket = findBucket(holder.sequenceIds, speedItems.elementAt(fullSizeDNSIdx).timeCost);
            final int originalSortKnob = speedItems.elementAt(0).originalSort;
            // If the first input URL is already fastest, no move is needed.
            if (originalSortKnob != 0) {
                if (bucket == Integer.MAX_VALUE) {
                    // 检测 node dns 是否合法
                    if (originalSortKnob >= 0 && originalSortKnob < speedCount) {
                        long nodeDNSMs = speedItems.get(0).timeCost;
                        // Outside every bucket, it goes to the front only if it is within the
                        // configured percentage of the fastest. For example, 230 ms against 200 ms
                        // gives round(30*100/200) = 15, which must be below getSpeedDiffPercent().
                        // A fastest time of 0 or a failed (-1) entry never triggers the move.
                        boolean shouldChange = (nodeDNSMs != 0) && speedItems.elementAt(fullSizeDNSIdx).timeCost >= 0 && ((Math.round((speedItems.elementAt(fullSizeDNSIdx).timeCost - nodeDNSMs) * 100.0 / nodeDNSMs)) < config.getSpeedDiffPercent());
                        if (shouldChange) {
                            moveItem(fullSizeDNSIdx, 0);
                        }
                    } else {
                        AppLogger.w(TAG, "[sortV3] invalid index");
                    }
                } else {
                    // The first input URL's time falls in a configured range, so it goes to the
                    // front however fast the others are.
                    moveItem(fullSizeDNSIdx, 0);
                }
            }
        }

        // Https entries go to index 2 onward, in the order found. With fewer items, they go at
        // the end.
        int indexCount = 2;
        List<Integer> httpsList = new ArrayList<>();
        // move https dns entries to position 2 onwards
        for (int i = 0; i < speedItems.size(); i++) {
            if (speedItems.elementAt(i).https) {
                httpsList.add(i);
            }
        }

        if (httpsList.size() == speedItems.size()) {
            // all cdns are https, there is no need to resort
            AppLogger.i(TAG, "[refreshSpeedResult]: all cdns are https, there is no need to resort");
        } else if (httpsList.size() > 0) {
            List<SpeedItem> httpsItems = new ArrayList<>();
            // Walks backwards so each removal leaves the lower stored positions valid, and add(0,
            // …) restores their forward order. For example, https at positions 0 and 3 of five are
            // removed as 3 then 0, then inserted at positions 2 and 3 of the list.
            for (int k = httpsList.size() - 1; k >= 0; k--) {
                httpsItems.add(0, speedItems.remove((int) httpsList.get(k)));
            }
            for (SpeedItem item : httpsItems) {
                speedItems.add(Math.min(indexCount, speedItems.size()), item);
                indexCount++;
            }
        }

        AppLogger.i(TAG, "refreshSpeedResult() after sort. speedTestResults:" + speedItems + " count:" + speedCount);
        // Reports only once speedingIndex has reached the last originalSort, as "dns,time;" per
        // entry in ranked order, with -1 sent as 0.
        if (speedingIndex >= speedCount - 1) {
            if (speedCount > 0) {
                StringBuilder report = new StringBuilder();
                for (SpeedItem item : speedItems) {
                    final String dns = item.dnsUrl;
                    long time = item.timeCost;
                    if (time == -1L) {
                        time = 0L;
                    }
                    report.append(dns).append(",").append(time).append(";");
                }
                appHost.reportSpeedTest(report.toString());
            }
        }

        // 1、如果当前用的https的dns，直接使用当前
        // 2、如果不是，直接从最优质的dns开始
        boolean shouldUseDNS = (resultIndex < speedItems.size() && speedItems.get(resultIndex).https);
        if (shouldUseDNS) {
            AppLogger.i(TAG, "[refreshSpeedResult]: has already been switch to https dns, there is no need to set 'resultIndexInSort' to 0");
        } else {
            resultIndex = 0;
        }

        if (resultIndex >= speedItems.size() || speedItems.elementAt(resultIndex).originalSort < 0) {
            return false;
        }

        AppLogger.i(TAG, "refreshSpeedResult end");
        if (!fromDB && listener != null) {
            // The times are written back by originalSort, so the callback receives them in input
            // order.
            long[] timeCosts = new long[speedCount];
            for (int i = 0; i < speedItems.size(); i++) {
                timeCosts[speedItems.elementAt(i).originalSort] = speedItems.elementAt(i).timeCost;
            }

            listener.onSpeedTestDone(this, extra, timeCosts);
        }
        return true;
    }

    /**
     * Downloads the test file of the entry whose originalSort is speedingIndex. If the task cannot
     * be submitted or an exception is thrown, a retry is scheduled through the handler after 3 s,
     * using the same retry count as a failed download.
     */
    private void startSpeed2() {
        AppLogger.i(TAG, "startSpeed()  start mSpeedingNum:" + speedingIndex);
        if (speedingIndex >= speedItems.size()) {
            return;
        }

        SpeedItem speedItem = itemAtOriginalSort(speedingIndex);
        String testFileUrl = speedItem.testFileUrl;
        if (testFileUrl == null) {
            startNextSpeedTest2();
            return;
        }

        AppLogger.i(TAG, "SpeedTest startSpeed() before getIPByDNS, url:" + testFileUrl);
        testFileUrl = UrlKt.append(testFileUrl, "fromtag", "3");

        // Removes the previous download, so every measurement writes into an empty path.
        FileUtils.delete(testFilePath);

        try {
            DownloadOptions downloader = new DownloadOptions(testFileUrl, new String[]{testFilePath}, false, speedCallback);
            // savePath is replaced by a per-task key with a sequence number; clear() passes this
            // value back to abort.
            downloader.savePath = "&download_url_key=" + downloadKeySeq.getAndAdd(1);
            downloader.addHeader("Cookie", "qqmusic_fromtag=48");
            downloader.mode = 1;
            // Only a task the downloader accepted becomes currentDownloader.
            if (this.downloader.submitTask(downloader, false)) {
                currentDownloader = downloader;
            } else {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
            AppLogger.i(TAG, "startSpeed end. downloading...");
        } catch (Exception e) {
            AppLogger.e(TAG, e);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public boolean isFailed() {
        synchronized (mLock) {
            return failed;
        }
    }

    /**
     * Returns null when resultIndex is out of range, or when the chosen entry has no usable time
     * and is not https.
     */
    String getResultUrl() {
        synchronized (mLock) {
            return getResultUrlLocked2();
        }
    }

    private String getResultUrlLocked2() {
        if (resultIndex < 0 || resultIndex >= speedItems.size()) {
            AppLogger.e(TAG, "getResultUrlLocked() SpeedTest ERROR. resultIndexInSort:" + resultIndex + " speedSort.length:" + speedItems.size());
            return null;
        }

        // A usable time lies between 0 and Integer.MAX_VALUE - 1, so untested (MAX_VALUE) and
        // failed (-1) entries are rejected unless they are https.
        if (!(speedItems.elementAt(resultIndex).timeCost >= 0 && speedItems.elementAt(resultIndex).timeCost < Integer.MAX_VALUE)) {
            if (!speedItems.get(resultIndex).https) {
                AppLogger.e(TAG, "getResultUrlLocked() SpeedTest ERROR. resultIndexInSort:" + resultIndex + " speedSort[resultIndexInSort]:" + resultIndex);
                return null;
            }
        }
        return speedItems.elementAt(resultIndex).dnsUrl;
    }

    /**
     * Returns 0 when resultIndex was moved to another entry and 2 otherwise. While online, each
     * entry whose dnsUrl appears in url is marked failed, and the next position is tried. If that
     * position is not usable, resultIndex goes to 0 and fallbackUsed is set, which stops any later
     * marking.
     */
    int urlCannotDownload2(String url) {
        if (TextUtils.isEmpty(url))
            return 2;

        if (failed) {
            return 2;
        }

        synchronized (mLock) {
            boolean isNetworkConnected = NetworkUtil.isConnected();
            for (int i = 0; i < speedItems.size(); i++) {
                SpeedItem speedItem = speedItems.elementAt(i);
                String currentDns = speedItem.dnsUrl;
                if (!isNetworkConnected || fallbackUsed || !url.contains(currentDns)) {
                    continue;
                }

                speedItem.timeCost = -1L;
                speedItem.failTimes = speedItem.failTimes + 1;

                // 下次请求URL待用；
                resultIndex = i + 1;
                // 找下一个可以用的，否则使用默认配置供备用
                if (resultIndex >= 0 && resultIndex < speedItems.size()) {
                    if ((speedItems.get(resultIndex).timeCost >= 0 && speedItems.get(resultIndex).timeCost < Integer.MAX_VALUE) || speedItems.get(resultIndex).https) {
                        AppLogger.i(TAG, "urlCannotDownload()  SUC. change to %s at %d, ", speedItems.elementAt(resultIndex).dnsUrl, resultIndex);
                        return 0;
                    }
                    AppLogger.i(TAG, "urlCannotDownload()  ERROR. index out of bound: %d", resultIndex);
                }
                AppLogger.i(TAG, "urlCannotDownload()  FAILED");
                resultIndex = 0;
                fallbackUsed = true;
            }


            // This second pass runs before any fallback, or for URLs containing this fixed prefix.
            // It picks the first entry whose dnsUrl is not in url and that is https or has a
            // timeCost below Integer.MAX_VALUE.
            if (url.contains("http://a.media.example/stream.media.example/") || !fallbackUsed) {
                for (int i = 0; i < speedItems.size(); i++) {
                    String dnsUrl = speedItems.get(i).dnsUrl;
                    if (!url.contains(dnsUrl) && (speedItems.get(i).timeCost < Integer.MAX_VALUE || speedItems.get(i).https)) {
                        resultIndex = i;
                        AppLogger.i(TAG, "[urlCannotDownload]: default http dns fail, switch to next avaiable dns ： " + speedItems.get(resultIndex));
                        return 0;
                    }
                }
            }
        }
        return 2;
    }

    /**
     * Builds the bucket bounds from CdnConfig, using a default CdnConfig when none is stored. A
     * null or empty list becomes the single bound 800.
     */
    private IndexHolder getResultUrlLocked2Config() {
        final IndexHolder holder = new IndexHolder();
        final ConfigManager configManager = context.getManager(ConfigManager.class);
        CdnConfig config = configManager.getConfig(CdnConfig.class, "");

        if (config == null) {
            config = new CdnConfig();
        }

        List<Integer> sequenceIds = config.getSequenceIds();

        if (sequenceIds == null || sequenceIds.isEmpty()) {
            AppLogger.i(TAG, "[createConfig] empty config. using default.");
            sequenceIds = Collections.singletonList(800);
        }

        holder.sequenceIds = sequenceIds;
        return holder;
    }

    private void moveItemClamped(int from, int to) {
        SpeedItem temp = speedItems.elementAt(from);
        speedItems.remove(from);
        int index = speedItems.size() > to ? to : speedItems.size();
        speedItems.add(index, temp);
    }

    /**
     * Each value is the inclusive upper bound of a range that starts one above the previous bound,
     * and the first range starts at 0. With [300, 800], 250 gives 0, 500 gives 1, and 900 or any
     * negative value gives Integer.MAX_VALUE.
     */
    private static int findBucket(List<Integer> buckets, long value) {
        int min = 0;
        for (int i = 0; i < buckets.size(); i++) {
            int max = buckets.get(i);
            if (value >= min && value <= max) {
                return i;
            }
            min = max + 1;
        }
        return Integer.MAX_VALUE;
    }
}
