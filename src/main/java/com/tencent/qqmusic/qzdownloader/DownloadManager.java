package com.tencent.qqmusic.qzdownloader;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloader's shared state: tasks told of a global error, the app's delegate, proxy and test
 * hosts.
 */
public class DownloadManager {
    private static final CopyOnWriteArrayList<ErrorObserver> sObservers = new CopyOnWriteArrayList<>();
    private static Delegate sDelegate = new Delegate();
    private static ProxyHelper sProxyHelper = new ProxyHelper();
    private static Map<String, String> sTestHosts;

    public interface ErrorObserver {
        void onError(String url, String error);
    }

    /**
     * What the app decides for downloads; the defaults hold no wake lock.
     */
    public static class Delegate {
        public boolean isDownloadUseWakelock() {
            return false;
        }

        public void onDownloadFinished(boolean succeed, long length, long duration) {
        }
    }

    public static class ProxyHelper {
        public boolean isProxyOn() {
            return false;
        }
    }

    public static void addErrorObserver(ErrorObserver observer) {
        sObservers.add(observer);
    }

    public static void removeErrorObserver(ErrorObserver observer) {
        sObservers.remove(observer);
    }

    public static void notifyError(String url, String error) {
        for (ErrorObserver observer : sObservers) {
            observer.onError(url, error);
        }
    }

    public static Delegate getDelegate() {
        return sDelegate;
    }

    public static void setDelegate(Delegate delegate) {
        sDelegate = delegate;
    }

    public static ProxyHelper getProxyHelper() {
        return sProxyHelper;
    }

    public static String getStatsTag() {
        return "download";
    }

    /**
     * Hosts mapped to test addresses (domain to IP); none unless set.
     */
    public static Map<String, String> getTestHosts() {
        return sTestHosts;
    }

    public static void setTestHosts(Map<String, String> hosts) {
        sTestHosts = hosts;
    }
}
