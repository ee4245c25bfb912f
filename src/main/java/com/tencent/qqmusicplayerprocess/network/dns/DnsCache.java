/*
 * Persists domain score records to multi-process prefs and restores them later. cache writes each
 * record of a DomainScoreManager as JSON into a prefs file named from the id; read parses that
 * file back, drops stale records, hands the rest to CgiDnsManager, then calls saveMap to stamp the
 * id in a shared index file. clearOverdueMap scans that index and empties prefs files stamped 30
 * days ago or earlier.
 */
package com.tencent.qqmusicplayerprocess.network.dns;

import android.annotation.SuppressLint;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.net.domain.DomainRecord;
import com.tencent.qqmusic.module.common.net.domain.DomainScoreList;
import com.tencent.qqmusic.module.common.net.domain.DomainScoreManager;
import com.tencent.qqmusic.module.common.prefs.Prefs;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

@SuppressLint("ApplySharedPref")
public final class DnsCache {
    private static final String TAG = "DnsCache";
    /**
     * read discards records whose createTime is more than 15 days (1,296,000,000 ms) old.
     */
    private static final long SAVE_TIME = TimeUnit.DAYS.toMillis(15);
    /**
     * clearOverdueMap compares a file's stamp against this age with >=, while read uses a strict >
     * for SAVE_TIME.
     */
    private static final long MAP_OVERDUE = TimeUnit.DAYS.toMillis(30);
    private static final String SP_DNS_CACHE_MAP = "DNS_CACHE_MAP";
    private static final String C = "#-";
    private static final String SP_PRE_TAG = "DnsCache" + C;

    /**
     * 保存缓存
     */
    public final void cache(String id, DomainScoreManager scheduler) {
        CycloneLog.INSTANCE.d(TAG, "[cache] id:" + id);
        Map<String, DomainScoreList> map = scheduler.copyOfLists();
        Prefs sp = Prefs.getMultiProcess(SP_PRE_TAG + id);
        for (Map.Entry<String, DomainScoreList> item : map.entrySet()) {
            for (DomainRecord info : item.getValue().list()) {
                // The key is the list key, the separator, then the domain, e.g. host#-x, and read
                // takes the part before the first separator as the host; writing the same pair
                // again overwrites the earlier value.
                String key = item.getKey() + C + info.domain;
                String value = toJson(info);
                sp.setString(key, value);
                CycloneLog.INSTANCE.d(TAG, "[cache] key:" + key + " value:" + value);
            }
        }
        CycloneLog.INSTANCE.d(TAG, "[cache] finish");
    }

    /**
     * 读取缓存
     */
    public final void read(String id) {
        CycloneLog.INSTANCE.d(TAG, "[read] id:" + id);
        long curMillis = System.currentTimeMillis();
        Prefs sp = Prefs.getMultiProcess(SP_PRE_TAG + id);
        Map<String, ?> map = sp.getAll();
        for (Map.Entry<String, ?> item : map.entrySet()) {
            Object json = item.getValue();
            if (!(json instanceof String)) {
                continue;
            }
            DomainRecord info = fromJson((String) json);
            if (info == null) {
                continue;
            }
            // Age comes from the record's own createTime: one created 16 days ago is abandoned and
            // its entry removed from the file, so later reads no longer see it.
            if (curMillis - info.createTime > SAVE_TIME) {
                CycloneLog.INSTANCE.d(TAG, "[read] abandon:" + json);
                sp.remove(item.getKey());
                continue;
            }
            // A key without the separator splits into one element, which the size check skips.
            List<String> result = StringsKt.split(item.getKey(), new String[]{C}, false, 0);
            if (result.size() < 2) {
                continue;
            }
            String host = result.get(0);
            CgiDnsManager.INSTANCE.setIp(host, info, true);
        }
        // Refreshing this id's stamp on every read keeps clearOverdueMap from emptying a file that
        // is still in use.
        saveMap(id);
        CycloneLog.INSTANCE.d(TAG, "[read] finish");
    }

    public final void saveMap(String id) {
        Prefs sp = Prefs.getMultiProcess(SP_DNS_CACHE_MAP);
        sp.setLong(SP_PRE_TAG + id, System.currentTimeMillis());
    }

    /**
     * 清除缓存
     */
    public final void clearOverdueMap() {
        long curMillis = System.currentTimeMillis();
        Prefs sp = Prefs.getMultiProcess(SP_DNS_CACHE_MAP);
        Map<String, ?> map = sp.getAll();
        for (Map.Entry<String, ?> item : map.entrySet()) {
            Object savedAt = item.getValue();
            if (!(savedAt instanceof Long)) {
                continue;
            }
            if (curMillis - (Long) savedAt >= MAP_OVERDUE) {
                String item_key = item.getKey();
                CycloneLog.INSTANCE.i(TAG, "[clearOverdueMap] " + item_key + " " + savedAt + " " + curMillis);
                // The index key is the prefs file name itself (SP_PRE_TAG plus id), so this
                // empties that id's whole record file.
                Prefs.getMultiProcess(item_key).clear();
            }
        }
    }

    private final DomainRecord fromJson(String content) {
        return GsonHelper.safeFromString(content, DomainRecord.class);
    }

    private final String toJson(DomainRecord info) {
        return GsonHelper.toJsonString(info);
    }
}
