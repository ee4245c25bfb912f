/*
 * Collects per-request report fields in fixed integer slots and serializes them as URL-encoded
 * query strings. Each slot index maps to a parameter name through a static table. Instances are
 * reused through a static free-list stack capped at 100 entries and guarded by poolLock. The usual
 * cycle is obtain, then setValue, then appendParams or appendMergedParams, then recycle.
 */
package com.tencent.wns.access;

import android.util.SparseArray;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class PooledParams {
    /**
     * Maps a slot index to the parameter name written before '=' or into the merged key list;
     * slots 9 and 24 both map to "wid".
     */
    private static final SparseArray<String> keyNames = new SparseArray<String>();

    static {
        keyNames.put(0,  "apn");
        keyNames.put(1,  "stime");
        keyNames.put(2,  "appid");
        keyNames.put(3,  "releaseversion");
        keyNames.put(4,  "build");
        keyNames.put(5,  "qua");

        keyNames.put(19, "runmode");
        keyNames.put(20, "cipuser");
        keyNames.put(21, "ldns");

        keyNames.put(6,  "dtype");
        keyNames.put(7,  "odetails");
        keyNames.put(8,  "test");
        keyNames.put(9,  "wid");

        keyNames.put(10, "commandid");
        keyNames.put(11, "wnscode");
        keyNames.put(12, "tmcost");
        keyNames.put(13, "reqsize");
        keyNames.put(14, "rspsize");
        keyNames.put(15, "serverip");
        keyNames.put(16, "port");
        keyNames.put(17, "detail");
        keyNames.put(18, "seq");

        keyNames.put(23, "usid");
        keyNames.put(24, "wid");

        keyNames.put(25, "bizcode");
        keyNames.put(26, "wnssubcode");
    }

    private static final int MAX_POOL_SIZE = 100;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    /**
     * Top of a singly linked stack threaded through nextInPool; poolSize counts its entries, and
     * both change only under poolLock.
     */
    private static PooledParams sPoolHead = null;
    private PooledParams nextInPool;

    public static String getKeyName(int idx) {
        return keyNames.get(idx);
    }

    // takes an instance from the pool, or creates one if the pool is empty
    public static PooledParams obtain() {
        // Pops the head under the lock and clears its link so a handed-out instance holds no pool
        // reference; the new instance for an empty pool is created outside the lock.
        synchronized(poolLock) {
            if (sPoolHead != null) {
                PooledParams t = sPoolHead;
                sPoolHead = t.nextInPool;
                t.nextInPool = null;
                --poolSize;
                return t;
            }
        }

        return new PooledParams();
    }

    /**
     * One slot per index 0..26; setValue ignores indices outside this range and getValue returns
     * "" for them.
     */
    private Object[] values = new Object[27];

    private PooledParams() {
    }

    public void setValue(int field, Object val) {
        if (field >= 0 && field < values.length) {
            values[field] = val;
        }
    }

    public Object[] getValues() {
        return values;
    }

    public String getValue(int field) {
        String value = "";

        if (field >= 0 && field < values.length) {
            Object v = values[field];
            value = encodeValue(v);
        }

        return value;
    }

    /**
     * Null gives "", otherwise the toString form URL-encoded as UTF-8 (e.g. "a b" becomes "a+b");
     * if encoding throws, the raw toString is used instead.
     */
    public static String encodeValue(Object v) {
        String value = "";

        try {
            if (v == null) {
                return value;
            }

            value = URLEncoder.encode(v.toString(), "utf-8");
        } catch (Throwable t) {
            value = v.toString();
        }

        return value;
    }

    private void clearValues() {
        synchronized(this) {
            for (int i = 0; i < values.length; ++i) {
                values[i] = null;
            }
        }
    }
    /**
     * Clears this object and gives it back to the pool
     */
    public void recycle() {
        // Values are cleared before the push so pooled instances keep no references; once 100 are
        // pooled, the instance is simply not stored.
        clearValues();

        synchronized(poolLock) {
            if (poolSize < MAX_POOL_SIZE) {
                nextInPool = sPoolHead;
                sPoolHead = this;
                ++poolSize;
            }
        }
    }

    /**
     * Writes each non-null slot in index order as name=encodedValue joined by '&', adding a
     * leading '&' only when sb already holds text; returns the builder's whole content.
     */
    public static String appendParams(StringBuilder sb, PooledParams params) {
        if (sb == null) {
            sb = new StringBuilder();
        }

        Object[] objs = params.getValues();
        final int n = objs.length;
        for (int i = 0; i < n; ++i) {
            Object v = objs[i];
            if (v != null) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(getKeyName(i));
                sb.append('=');
                sb.append(PooledParams.encodeValue(v));
            }
        }

        return sb.toString();
    }

    public static String appendMergedParams(StringBuilder sb, List<PooledParams> paramList) {
        final int n = paramList.size();
        // An empty list yields null and a single instance uses the plain name=value form.
        if (n < 1) {
            return null;
        } else if (n == 1) {
            PooledParams p = paramList.get(0);
            return appendParams(sb, p);
        }

        if (sb == null) {
            sb = new StringBuilder();
        }

        // select keys that have a value in at least one of the params
        LinkedList<Integer> fillIndex = new LinkedList<Integer>();
        for (int i = 0; i < 27; ++i) {
            boolean noValue = true;
            for (int j = 0; j < n; ++j) {
                PooledParams p = paramList.get(j);
                Object[] vs = p.getValues();
                if (vs[i] != null) {
                    noValue = false;
                    break;
                }
            }

            if (!noValue) {
                fillIndex.add(i);
            }
        }

        final int count = fillIndex.size();
        if (count < 1) {
            return null;
        }

        Integer[] indexes = new Integer[count];
        fillIndex.toArray(indexes);

        if (sb.length() > 0) {
            sb.append('&');
        }
        // Key names are joined by commas in index order, fixing the column numbering used below.
        sb.append("key=");
        for (int i = 0; i < count - 1; ++i) {
            int index = indexes[i];
            sb.append(getKeyName(index));
            sb.append(',');
        }
        sb.append(getKeyName(indexes[count - 1]));

        int index = 0;
        // index tracks ri, so each entry is named instancePosition_keyPosition, both 1-based. Two
        // instances with apn and qua set give key=apn,qua&1_1=..&2_1=..&1_2=..&2_2=..&count=2,
        // where an instance lacking a key contributes an empty value.
        for (int ri = 0; ri < count; ++ri, ++index) {
            int ki = indexes[ri];
            for (int i = 0; i < n; ++i) {
                sb.append('&');
                sb.append(i + 1);
                sb.append('_');
                sb.append(index + 1);
                sb.append('=');
                PooledParams p = paramList.get(i);
                sb.append(p.getValue(ki));
            }
        }
        // count is the number of instances, letting the reader split each key's entries.
        sb.append("&count=");
        sb.append(n);

        return sb.toString();
    }
}
