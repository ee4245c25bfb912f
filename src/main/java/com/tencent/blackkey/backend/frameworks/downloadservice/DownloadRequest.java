package com.tencent.blackkey.backend.frameworks.downloadservice;

import com.tencent.qqmusic.module.common.connect.RequestMsg;

/**
 * A download request to DownloadService: the request message (its command is the URL) with the
 * service's own flags.
 */
public class DownloadRequest extends RequestMsg {
    public boolean silent;
    public boolean paused;
    public boolean finished;
    public boolean failed;
    public boolean resumable;
    public boolean showNotification;
    public long startOffset;
    public String referer;

    public DownloadRequest(String url) {
        super(url);
    }
}
