/*
 * Callbacks for tracking song URL requests and their failures. onRequest builds a UrlFetchPack
 * from the fetch infos, the download source and uin. That pack is then handed back to onError or
 * onResponse, which ties each outcome to its request. UrlError and UrlFetchPack are small value
 * types whose toString gives a one-line summary.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IUrlErrorTracker {
    void onFetchContinue(String songName, boolean hasMore);

    UrlFetchPack onRequest(Collection<BaseSongUrlManager.FetchInfo> fetchInfos, int downloadFrom, String uin);

    void onError(UrlFetchPack pack, Throwable error);

    void onResponse(UrlFetchPack pack, SongUrlResponse response);

    int getErrorCode(BaseSongUrlManager.FetchInfo fetchInfo, int code);

    public static final class UrlError {
        private final int errCode;
        private final String errMsg;

        public UrlError(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public final int getErrCode() {
            return this.errCode;
        }

        public String toString() {
            return "UrlErr{errCode=" + this.errCode + ", errMsg=" + this.errMsg + '}';
        }
    }

    /**
     * Java serialization of the pack succeeds only if the List stored in songNameList is itself
     * serializable.
     */
    public static final class UrlFetchPack implements Serializable {
        private final List<String> songNameList;
        private int downloadFrom;
        private final String uin;

        public UrlFetchPack(List<String> songNameList, int downloadFrom, String uin) {
            // The list is kept by reference, not copied, so later changes by the caller show up
            // through getSongNameList.
            this.songNameList = songNameList;
            this.downloadFrom = downloadFrom;
            this.uin = uin;
        }

        public final List<String> getSongNameList() {
            return this.songNameList;
        }

        public String toString() {
            return "Pack{songNameList=" + this.songNameList + ", downloadFrom=" + this.downloadFrom + ", uin=" + this.uin + '}';
        }
    }
}
