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

/**
 * Keeps the latest URL error per file key through the request, response, error and fetch
 * callbacks, so getErrorCode can report it later.
 */
public final class UrlErrorTracker implements IUrlErrorTracker {
    /**
     * ConcurrentHashMap rejects null keys, so every file key and file name passed in must be
     * non-null.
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
         * The Object overloads pass only String keys and UrlErr values to the typed versions. Any
         * other type reads as absent and is never removed.
         */
        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final boolean containsKey(Object obj) {
            if (obj instanceof String) {
                return containsKey((String) obj);
            }
            return false;
        }

        /**
         * Calls super, so the Object overload above does not call back into itself.
         */
        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map
        public final boolean containsValue(Object obj) {
            if (obj instanceof IUrlErrorTracker.UrlError) {
                return containsValue((IUrlErrorTracker.UrlError) obj);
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
        public final IUrlErrorTracker.UrlError get(Object obj) {
            if (obj instanceof String) {
                return get((String) obj);
            }
            return null;
        }

        /**
         * A non-String key returns the given default without a lookup.
         */
        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map, java.util.concurrent.ConcurrentMap
        public final IUrlErrorTracker.UrlError getOrDefault(Object obj, IUrlErrorTracker.UrlError urlErr) {
            if (obj instanceof String) {
                return getOrDefaultInternal((String) obj, urlErr);
            }
            return urlErr;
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
        public final IUrlErrorTracker.UrlError remove(Object obj) {
            if (obj instanceof String) {
                return remove((String) obj);
            }
            return null;
        }

        @Override // java.util.concurrent.ConcurrentHashMap, java.util.Map, java.util.concurrent.ConcurrentMap
        public final boolean remove(Object obj, Object obj2) {
            if (obj instanceof String && obj2 instanceof IUrlErrorTracker.UrlError) {
                return remove((String) obj, (IUrlErrorTracker.UrlError) obj2);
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
        public static void putError$default(ErrorRecord errorRecord, String str, int i, String str2, int i2, Object obj) {
            if ((i2 & 4) != 0) {
                str2 = "";
            }
            errorRecord.putError(str, i, str2);
        }

        /**
         * Overwrites any earlier entry, so only the latest error per key is kept.
         */
        public final void putError(String key, int errCode, String errMsg) {
            put(key, new IUrlErrorTracker.UrlError(errCode, errMsg));
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public int getErrorCode(BaseSongUrlManager.FetchInfo fetchInfo, int defaultValue) {
        IUrlErrorTracker.UrlError urlErr = (IUrlErrorTracker.UrlError) this.errorRecord.get((Object) fetchInfo.getFileKey());
        return urlErr == null ? defaultValue : urlErr.getErrCode();
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public IUrlErrorTracker.UrlFetchPack onRequest(Collection<BaseSongUrlManager.FetchInfo> fetchInfoList, int downloadFrom, String uin) {
        // Old errors for every requested file are dropped first, so a code from an earlier attempt
        // never outlives a new request.
        ArrayList<String> arrayList = new ArrayList<>(fetchInfoList.size());
        for (BaseSongUrlManager.FetchInfo fetchInfo : fetchInfoList) {
            String fileKey = fetchInfo.getFileKey();
            arrayList.add(fileKey);
            this.errorRecord.remove((Object) fileKey);
        }
        IUrlErrorTracker.UrlFetchPack pack = new IUrlErrorTracker.UrlFetchPack(arrayList, downloadFrom, uin);
        // without a connection every requested file is marked with -12 up front
        if (!NetworkUtil.isConnected()) {
            for (String fileKey : arrayList) {
                ErrorRecord errorRecord = this.errorRecord;
                ErrorRecord.putError$default(errorRecord, fileKey, -12, null, 4, null);
            }
        }
        return pack;
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onResponse(IUrlErrorTracker.UrlFetchPack pack, SongUrlResponse respGson) {
        int retCode = respGson.getRetCode();
        // A nonzero overall retCode is written to every requested file, and the items are not
        // examined.
        if (retCode != 0) {
            for (String fileName : pack.getSongNameList()) {
                ErrorRecord.putError$default(this.errorRecord, fileName, retCode, null, 4, null);
            }
            return;
        }
        // The set drops duplicate requested names, so each file is judged once. Files in the
        // response that were not requested are ignored.
        HashSet hashSet = new HashSet(pack.getSongNameList());
        HashMap hashMap = new HashMap();
        List<MidUrlInfo> items = respGson.getMidUrlInfos();
        for (MidUrlInfo respUrlItem : items) {
            String fileName = respUrlItem.getFileName();
            // Items with an empty name cannot be matched and are skipped. For a repeated name, the
            // later item wins.
            if (!TextUtils.isEmpty(fileName)) {
                hashMap.put(fileName, respUrlItem);
            }
        }
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            MidUrlInfo respUrlItem2 = (MidUrlInfo) hashMap.get(str);
            // A requested file with no matching item is recorded as failed even though the overall
            // retCode was 0.
            if (respUrlItem2 == null) {
                ErrorRecord errorRecord = this.errorRecord;
                ErrorRecord.putError$default(errorRecord, str, 23, null, 4, null);
            } else {
                int retCodeValue = respUrlItem2.getResult();
                String errMsg = respUrlItem2.getErrType();
                // Checks run in this order and the first hit sets the code: item retCode, then a
                // nonempty message, then an empty file name, url or backup url.
                if (retCodeValue != 0) {
                    ErrorRecord errorRecord2 = this.errorRecord;
                    errorRecord2.putError(str, retCodeValue, errMsg);
                } else if (!TextUtils.isEmpty(errMsg)) {
                    ErrorRecord errorRecord3 = this.errorRecord;
                    errorRecord3.putError(str, 33, errMsg);
                } else if (TextUtils.isEmpty(respUrlItem2.getFileName())) {
                    ErrorRecord errorRecord4 = this.errorRecord;
                    ErrorRecord.putError$default(errorRecord4, str, 24, null, 4, null);
                } else if (TextUtils.isEmpty(respUrlItem2.getWifiUrl())) {
                    ErrorRecord errorRecord5 = this.errorRecord;
                    ErrorRecord.putError$default(errorRecord5, str, 34, null, 4, null);
                } else if (TextUtils.isEmpty(respUrlItem2.getFlowUrl())) {
                    ErrorRecord errorRecord6 = this.errorRecord;
                    ErrorRecord.putError$default(errorRecord6, str, 35, null, 4, null);
                } else {
                    // Only an item with retCode 0, no message and both urls present clears the
                    // entry.
                    this.errorRecord.remove((Object) str);
                }
            }
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onError(IUrlErrorTracker.UrlFetchPack pack, Throwable e2) {
        int errCode;
        // The exception's own nonzero code comes first, then the module response code. A missing
        // response maps to 29 and any 2xx code maps to 30, so no success status is stored. Other
        // throwables also get 30.
        if (e2 instanceof ModuleRespException) {
            ModuleRespException moduleRespException = (ModuleRespException) e2;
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
        // Existing entries win: a file already holding an error, such as -12 from onRequest while
        // offline, keeps it.
        for (String str : pack.getSongNameList()) {
            if (!this.errorRecord.containsKey((Object) str)) {
                ErrorRecord.putError$default(this.errorRecord, str, errCode, null, 4, null);
            }
        }
    }

    @Override // com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
    public void onFetchContinue(String filename, boolean gotData) {
        // Arriving data clears the file's error. Without data, 26 is recorded only if no earlier
        // error exists, so the first cause is kept.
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
