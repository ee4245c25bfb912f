package com.tencent.qqmusic.qzdownloader;

import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.module.base.listener.StatListener;

/**
 * The monitors the app hangs on downloads: whether downloads are allowed and the network is
 * restricted, and the statistics of each result.
 */
public class ChannelConfig {
    private static StatListener sStatListener;
    private static final DownloadMonitor sDownloadMonitor = new DownloadMonitor();
    private static final NetworkMonitor sNetworkMonitor = new NetworkMonitor();

    public static void setStatListener(StatListener listener) {
        sStatListener = listener;
    }

    public static DownloadMonitor getDownloadMonitor() {
        return sDownloadMonitor;
    }

    public static NetworkMonitor getNetworkMonitor() {
        return sNetworkMonitor;
    }

    public static class DownloadMonitor {
        public boolean isDownloadDisabled() {
            return false;
        }

        public void onDownloadFailed(String url, DownloadResult result) {
            report(url, result);
        }

        public void onDownloadSucceed(String url, DownloadResult result) {
            report(url, result);
        }

        private void report(String url, DownloadResult result) {
            if (sStatListener != null && result != null) {
                sStatListener.onDownloadStat(url, result.getStatus().isSucceed(), result.getContent().size, result.getProcess().duration);
            }
        }
    }

    public static class NetworkMonitor {
        public boolean isNetworkRestricted() {
            return false;
        }
    }
}
