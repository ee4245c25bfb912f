/*
 * Keeps one shared DomainRecord per domain and reconciles incoming records with it. match either
 * adopts a new record, filling blank area and source and pinging it unless it came from cache, or
 * merges area, source and createTime into the stored one. Cache-loaded records are halved in score
 * either way.
 */
package com.tencent.qqmusicplayerprocess.network.dns;

import android.text.TextUtils;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.net.domain.DomainRecord;
import com.tencent.qqmusicplayerprocess.network.RequestSender;

import java.util.concurrent.ConcurrentHashMap;

public final class DomainInfoFactory {
    private static final String TAG = "DomainInfoFactory";
    /**
     * testIP adds this to the score when the ping succeeds and subtracts it when it fails.
     */
    private static final int CON_TEST_SUCCESS_DIFF = 5;
    /**
     * match keys this map by DomainRecord.domain, and get looks up its argument as that key.
     */
    private final ConcurrentHashMap<String, DomainRecord> cacheMap = new ConcurrentHashMap<>();

    public final DomainRecord get(String ip) {
        return cacheMap.get(ip);
    }

    /**
     * 1、如果在缓存中没找到该域名相关的信息，就会创建一条
     * 2、对于从本地缓存读取的不会进行ping测试（减半分数）
     */
    public final DomainRecord match(DomainRecord info, boolean fromCache) {
        DomainRecord res = cacheMap.get(info.domain);
        if (res == null) {
            String key = info.domain;
            if (TextUtils.isEmpty(info.area)) {
                info.area = "unknown";
            }
            if (TextUtils.isEmpty(info.source)) {
                info.source = "unknown";
            }
            // The caller's own object is stored and returned, so the caller and later matches
            // share that instance.
            cacheMap.put(key, info);
            testIP(info, fromCache);
            res = info;
        } else {
            String old_area = res.area;
            String new_area = info.area;
            // A blank or "unknown" area never overwrites the stored one; only a different real
            // value does.
            if (!TextUtils.isEmpty(new_area)
                    && !TextUtils.equals("unknown", new_area)
                    && !TextUtils.equals(old_area, new_area)) {
                res.area = new_area;
                CycloneLog.INSTANCE.i(TAG, "[match] update " + info.domain + " area from " + old_area + " to " + new_area);
            }
            String old_source = res.source;
            String new_source = info.source;
            if (!TextUtils.isEmpty(new_source)
                    && !TextUtils.equals("unknown", new_source)
                    && !TextUtils.equals(old_source, new_source)) {
                res.source = new_source;
                CycloneLog.INSTANCE.i(TAG, "[match] update " + info.domain + " source from " + old_source + " to " + new_source);
            }
            // Cache-loaded input keeps the stored createTime, so reloading old cache doesn't
            // refresh a live record's age.
            if (!fromCache) {
                res.createTime = info.createTime;
            }
        }
        if (fromCache) {
            // Integer division truncates toward zero: 7 becomes 3 and -7 becomes -3, and each
            // further cache match halves it again.
            res.score /= 2;
        }
        return res;
    }

    private final void testIP(DomainRecord info, boolean fromCache) {
        if (fromCache) {
            return;
        }
        boolean result = RequestSender.pingHost(info.domain);
        int old_score = info.score;
        if (result) {
            info.score += CON_TEST_SUCCESS_DIFF;
        } else {
            info.score -= CON_TEST_SUCCESS_DIFF;
        }
        CycloneLog.INSTANCE.i(TAG, "[match] test " + info.domain + " score from " + old_score + " to " + info.score);
    }

    public final void clear() {
        cacheMap.clear();
    }
}
