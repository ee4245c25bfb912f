/*
 * Holds one statistics report as a fixed array of values indexed by the integer key constants.
 * KEY_NAMES maps each index to its wire name and also fixes the array length. Records come from
 * obtain, which takes one from a lock-guarded free list linked through nextFree or else allocates
 * a new one. Values are stored as plain objects and come back from getValue as URL-encoded
 * strings.
 */
package com.tencent.wns.access;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.tencent.component.log.Logger;

public class ReportRecord {
    /**
     * Its size, 25 entries, sets the length of every record's values array, so the key constants
     * below must stay the contiguous range 0 to size-1.
     */
    public static final SparseArray<String> KEY_NAMES = new SparseArray<String>();

    public static final int COMMAND_ID = 0;
    public static final int APN = 1;
    public static final int RESULT_CODE = 2;
    public static final int STIME = 3;
    public static final int TOUIN = 4;
    public static final int TMCOST = 5;
    public static final int REQSIZE = 6;
    public static final int RSPSIZE = 7;
    public static final int FREQUENCY = 8;
    public static final int SDKVERSION = 9;
    public static final int SEQ = 10;
    public static final int SERVERIP = 11;
    public static final int PORT = 12;
    public static final int DETAIL = 13;
    public static final int TCP_TYPE = 14;
    public static final int ODETAILS = 15;
    public static final int RUN_MODE = 16;
    public static final int CI_USER = 17;
    public static final int LDNS = 18;
    public static final int BIZ = 19;
    public static final int USID = 20;
    public static final int WID = 21;
    public static final int WNS_CODE = 22;
    public static final int WNS_SUB_CODE = 23;
    public static final int BIZ_CODE = 24;

    static {
        KEY_NAMES.put(COMMAND_ID, "commandid");
        KEY_NAMES.put(APN, "apn");
        KEY_NAMES.put(RESULT_CODE, "resultcode");
        KEY_NAMES.put(STIME, "stime");
        KEY_NAMES.put(TOUIN, "touin");
        KEY_NAMES.put(TMCOST, "tmcost");
        KEY_NAMES.put(REQSIZE, "reqsize");
        KEY_NAMES.put(RSPSIZE, "rspsize");
        KEY_NAMES.put(FREQUENCY, "frequency");
        KEY_NAMES.put(SDKVERSION, "sdkversion");
        KEY_NAMES.put(SEQ, "seq");
        KEY_NAMES.put(SERVERIP, "serverip");
        KEY_NAMES.put(PORT, "port");
        KEY_NAMES.put(DETAIL, "detail");
        // The wire name of TCP_TYPE is "dtype", not its constant's name.
        KEY_NAMES.put(TCP_TYPE, "dtype");
        KEY_NAMES.put(ODETAILS, "odetails");
        KEY_NAMES.put(RUN_MODE, "runmode");
        KEY_NAMES.put(CI_USER, "cipuser");
        KEY_NAMES.put(LDNS, "ldns");
        KEY_NAMES.put(BIZ, "busiserverip");
        KEY_NAMES.put(USID, "usid");
        KEY_NAMES.put(WID, "wid");
        KEY_NAMES.put(WNS_CODE, "wnscode");
        KEY_NAMES.put(WNS_SUB_CODE, "wnssubcode");
        KEY_NAMES.put(BIZ_CODE, "bizcode");
    }

    /**
     * Guards poolHead and poolSize, which together form a singly linked free list of reusable
     * records.
     */
    private static final Object poolLock = new Object();
    private static ReportRecord poolHead = null;
    private static int poolSize = 0;

    // Reuses a pooled record when one is available
    public static ReportRecord obtain() {
        synchronized (poolLock) {
            if (poolHead != null) {
                ReportRecord ret = poolHead;
                poolHead = ret.nextFree;
                ret.nextFree = null;
                poolSize -= 1;
                return ret;
            }
        }

        return new ReportRecord();
    }

    private ReportRecord nextFree;

    /**
     * One slot per key index; a slot left null reads back as "".
     */
    private Object[] values;

    private ReportRecord() {
        values = new Object[KEY_NAMES.size()];
    }

    /**
     * A key outside 0..values.length-1 is ignored without error.
     */
    public void put(int key, Object value) {
        if (key >= 0 && key < values.length) {
            values[key] = value;
        }
    }

    /**
     * Returns "" both for an out-of-range key and for a slot never set.
     */
    public String getValue(int key) {
        if (key >= 0 && key < values.length) {
            return encodeValue(values[key]);
        }
        return "";
    }

    /**
     * Converts with toString and then URL-encodes as UTF-8, e.g. "a b&c" becomes "a+b%26c"; null
     * gives "".
     */
    public static String encodeValue(Object value) {
        try {
            return value != null ? URLEncoder.encode(value.toString(), "utf-8") : "";
        } catch (UnsupportedEncodingException e) {
            Logger.e("Statistic", "encode exception", e);
            // Falls back to the raw text, unencoded, if the encoding call throws.
            return value.toString();
        }
    }
}
