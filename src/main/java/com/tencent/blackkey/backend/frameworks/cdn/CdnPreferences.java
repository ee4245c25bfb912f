/*
 * Groups the typed preference entries for one CDN profile, all stored as keys in one
 * SharedPreferences file whose name is passed in. Host lists and their speed test results come in
 * normal and free-flow pairs, beside a check string, a birth time and wifi and non-wifi test file
 * names.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.blackkey.common.frameworks.preference.LongArrayPreference;
import com.tencent.blackkey.common.frameworks.preference.LongPreference;
import com.tencent.blackkey.common.frameworks.preference.StringArrayPreference;
import com.tencent.blackkey.common.frameworks.preference.StringPreference;

class CdnPreferences {

    final StringPreference serverCheck;
    final LongPreference birthTime;
    final StringPreference testFileWifi;
    final StringPreference testFileNotWifi;
    final StringArrayPreference hosts;
    final StringArrayPreference freeFlowHosts;
    final LongArrayPreference speedTestResult;
    final LongArrayPreference freeFlowSpeedTestResult;

    CdnPreferences(Context context, String pref) {
        // A different pref name opens a different file, so each profile keeps its own copy of
        // every key.
        SharedPreferences sp = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        hosts = new StringArrayPreference("hosts", sp, "@;", null);
        freeFlowHosts = new StringArrayPreference("freeFlowHosts", sp, "@;", null);
        serverCheck = new StringPreference("serverCheck", sp, null);
        // Defaults to 0 when never written, while the string and array entries default to null.
        birthTime = new LongPreference("birthTime", sp, 0L);
        testFileWifi = new StringPreference("testFileWifi", sp, null);
        testFileNotWifi = new StringPreference("testFileNotWifi", sp, null);
        speedTestResult = new LongArrayPreference("speedTestResult", sp, null);
        freeFlowSpeedTestResult = new LongArrayPreference("freeFlowSpeedTestResult", sp, null);
    }
}
