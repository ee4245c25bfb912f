/*
 * Keeps an error code and message per song file name for URL fetches, reading and writing one
 * shared ConcurrentHashMap subclass. onRequest clears the requested files' entries and, when the
 * network is down, pre-marks each one with -12. onResponse then stores or clears every requested
 * file from the server reply, onError marks files still unmarked after a failed request, and
 * onFetchContinue updates a single file as data arrives or fails to. getErrorCode reads a file's
 * code back and gives the caller's default when nothing is stored, so the callbacks must run
 * before it for their codes to be seen.
 */
package com.tencent.blackkey.backend.frameworks.media.url;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.common.BaseSongUrlManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker;
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse;
import com.tencent.blackkey.backend.frameworks.streaming.common.MidUrlInfo;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.cgi.response.ModuleRespException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UrlErrorTracker implements IUrlErrorTracker {
    /**
     * Shared by every callback; an absent key means no error is recorded for that file.
     */
    private final ErrorRecord errorRecord = new ErrorRecord();

    /** Last URL error recorded per file name. */
    public static final class ErrorRecord extends ConcurrentHashMap<String, IUrlErrorTracker.UrlError> {

        ErrorRecord() {
        }

        public Set<Map.Entry<String, IUrlErrorTracker.UrlError>> getEntries() {
            return super.entrySet();
        }

        public Set<String> getKeys() {
            return super.keySet();
        }

        public IUrlErrorTracker.UrlError getOrDefaultInternal(String key, IUrlErrorTracker.UrlError defaultValue) {
            return (IUrlErrorTracker.UrlError) super.getOrDefault(key, defaultValue);
        }

        public boolean containsValue(IUrlErrorTracker.UrlError value) {
            return super.containsValue(value);
        }

        public boolean remove(String key, IUrlErrorTracker.UrlError value) {
            return super.remove(key, value);
        }

        /**
         * The Object-typed overrides below check the runtime type and route to the String- or
         * UrlError-typed overloads. A key or value of any other type yields false, null or the
         * supplied default instead of reaching the underlying map.
         */
        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final boolean containsKey(Object key) {
            if (key instanceof String) {
                return containsKey((String) key);
            }
            return false;
        }

        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final boolean containsValue(Object value) {
            if (value instanceof IUrlErrorTracker.UrlError) {
                return containsValue((IUrlErrorTracker.UrlError) value);
            }
            return false;
        }

        public IUrlErrorTracker.UrlError get(String key) {
            return (IUrlErrorTracker.UrlError) super.get(key);
        }

        public IUrlErrorTracker.UrlError remove(String key) {
            return (IUrlErrorTracker.UrlError) super.remove(key);
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final Set<Map.Entry<String, IUrlErrorTracker.UrlError>> entrySet() {
            return getEntries();
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final IUrlErrorTracker.UrlError get(Object key) {
            if (key instanceof String) {
                return get((String) key);
            }
            return null;
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map, java.util.concurrent.ConcurrentMap
        public final IUrlErrorTracker.UrlError getOrDefault(Object key, IUrlErrorTracker.UrlError defaultValue) {
            if (key instanceof String) {
                return getOrDefaultInternal((String) key, defaultValue);
            }
            return defaultValue;
        }

        public int getSize() {
            return super.size();
        }

        public Collection<IUrlErrorTracker.UrlError> getValues() {
            return super.values();
        }

        public final Set<String> keySet2() {
            return getKeys();
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final IUrlErrorTracker.UrlError remove(Object key) {
            if (key instanceof String) {
                return remove((String) key);
            }
            return null;
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map, java.util.concurrent.ConcurrentMap
        public final boolean remove(Object key, Object value) {
            if (key instanceof String && value instanceof IUrlErrorTracker.UrlError) {
                return remove((String) key, (IUrlErrorTracker.UrlError) value);
            }
            return false;
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final int size() {
            return getSize();
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final Collection<IUrlErrorTracker.UrlError> values() {
            return getValues();
        }

        // Default-argument form of putError: bit 4 of the mask makes errMsg "".
        public static void putError$default(ErrorRecord errorRecord, String key, int errCode, String errMsg, int mask, Object unused) {
            if ((mask & 4) != 0) {
                errMsg = "";
            }
            // Every caller in this class passes a null message with mask 4, so every entry stored
            // through this path has an empty-string message.
            errorRecord.putError(key, errCode, errMsg);
        }

        public final void putError(String key, int errCode, String errMsg) {
            // Replaces any earlier entry for the key, unlike onError and onFetchContinue, which
            // check for an existing entry first.
            put(key, new IUrlErrorTracker.UrlError(errCode, errMsg));
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public int getErrorCode(BaseSongUrlManager.FetchInfo fetchInfo, int defaultValue) {
        // The Object cast selects the type-checking get override. A file with no entry, such as
        // one cleared after a good response, returns defaultValue.
        IUrlErrorTracker.UrlError urlErr = this.errorRecord.get((Object) fetchInfo.getFileKey());
        return urlErr == null ? defaultValue : urlErr.getErrCode();
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public IUrlErrorTracker.UrlFetchPack onRequest(Collection<BaseSongUrlManager.FetchInfo> fetchInfoList, int downloadFrom, String uin) {
        ArrayList<String> fileKeys = new ArrayList<>(fetchInfoList.size());
        for (BaseSongUrlManager.FetchInfo fetchInfo : fetchInfoList) {
            String fileKey = fetchInfo.getFileKey();
            fileKeys.add(fileKey);
            // Clearing first means an error left over from a previous fetch of the same file
            // cannot be reported for this one.
            this.errorRecord.remove((Object) fileKey);
        }
        // The pack keeps the file keys in request order, with duplicates included, for the later
        // callbacks.
        IUrlErrorTracker.UrlFetchPack pack = new IUrlErrorTracker.UrlFetchPack(fileKeys, downloadFrom, uin);
        // without a connection every requested file is marked with -12 up front
        if (!NetworkUtil.isConnected()) {
            for (String fileKey : fileKeys) {
                ErrorRecord.putError$default(this.errorRecord, fileKey, -12, null, 4, null);
            }
        }
        return pack;
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onResponse(IUrlErrorTracker.UrlFetchPack pack, SongUrlResponse respGson) {
        int retCode = respGson.getRetCode();
        // A non-zero top-level return code fails the whole batch: every requested name gets that
        // code, so a retCode of 7 gives 7 to all of them, and the per-item data is ignored.
        if (retCode != 0) {
            for (String fileName : pack.getSongNameList()) {
                ErrorRecord.putError$default(this.errorRecord, fileName, retCode, null, 4, null);
            }
            return;
        }
        // The HashSet drops duplicate names, so each file is judged once.
        HashSet requestedNames = new HashSet(pack.getSongNameList());
        HashMap itemsByName = new HashMap();
        List<MidUrlInfo> items = respGson.getMidUrlInfos();
        // Items with an empty file name are skipped, and if two items share a name the later one
        // replaces the earlier one in the map.
        for (MidUrlInfo respUrlItem : items) {
            String fileName = respUrlItem.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                itemsByName.put(fileName, respUrlItem);
            }
        }
        Iterator it = requestedNames.iterator();
        while (it.hasNext()) {
            String fileName = (String) it.next();
            MidUrlInfo item = (MidUrlInfo) itemsByName.get(fileName);
            // A requested file that is missing from the reply is recorded as 23.
            if (item == null) {
                ErrorRecord.putError$default(this.errorRecord, fileName, 23, null, 4, null);
            } else {
                // The checks run in a fixed order and the first match wins. A non-zero item result
                // is stored with its errType message; otherwise a non-empty errType becomes 33;
                // then a missing name, wifi URL or flow URL gives 24, 34 or 35. For example,
                // result 0 with an empty errType, a wifi URL set and an empty flow URL gives 35.
                int retCodeValue = item.getResult();
                String errMsg = item.getErrType();
                if (retCodeValue != 0) {
                    this.errorRecord.putError(fileName, retCodeValue, errMsg);
                } else if (!TextUtils.isEmpty(errMsg)) {
                    this.errorRecord.putError(fileName, 33, errMsg);
                } else if (TextUtils.isEmpty(item.getFileName())) {
                    ErrorRecord.putError$default(this.errorRecord, fileName, 24, null, 4, null);
                } else if (TextUtils.isEmpty(item.getWifiUrl())) {
                    ErrorRecord.putError$default(this.errorRecord, fileName, 34, null, 4, null);
                } else if (TextUtils.isEmpty(item.getFlowUrl())) {
                    ErrorRecord.putError$default(this.errorRecord, fileName, 35, null, 4, null);
                } else {
                    // Only an item that passes every check clears the file's entry.
                    this.errorRecord.remove((Object) fileName);
                }
            }
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onError(IUrlErrorTracker.UrlFetchPack pack, Throwable e) {
        int errCode;
        // A non-zero exception code is used as it is. Otherwise a missing ModuleResponse gives 29,
        // a 2xx response code gives 30, and any other response code is used directly, so 404 stays
        // 404. Any other Throwable gives 30.
        if (e instanceof ModuleRespException) {
            ModuleRespException moduleRespException = (ModuleRespException) e;
            Integer code = moduleRespException.getCode();
            if (code != null && code.intValue() != 0) {
                errCode = code.intValue();
            } else {
                ModuleResponse moduleResp = moduleRespException.getResponse();
                if (moduleResp == null) {
                    errCode = 29;
                } else if (moduleResp.code >= 200 && moduleResp.code < 300) {
                    errCode = 30;
                } else {
                    errCode = moduleResp.code;
                }
            }
        } else {
            errCode = 30;
        }
        // Files that are already marked, for instance with -12 by an offline onRequest or by an
        // earlier callback, keep their code; only unmarked files receive errCode.
        for (String fileName : pack.getSongNameList()) {
            if (!this.errorRecord.containsKey((Object) fileName)) {
                ErrorRecord.putError$default(this.errorRecord, fileName, errCode, null, 4, null);
            }
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onFetchContinue(String filename, boolean gotData) {
        // Receiving data clears the file's error. A failure records 26 only when no code is stored
        // yet, so an earlier code is kept.
        if (gotData) {
            this.errorRecord.remove((Object) filename);
        } else {
            if (this.errorRecord.containsKey((Object) filename)) {
                return;
            }
            ErrorRecord.putError$default(this.errorRecord, filename, 26, null, 4, null);
        }
    }
}
