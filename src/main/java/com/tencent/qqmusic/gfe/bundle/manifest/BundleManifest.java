/*
 * Holds the bundle list and offset parsed from a response, and offers lookup of a bundle by its
 * entry. Its hash adds the offset to the hash of a copy of the list sorted by entry, so the same
 * bundles in a different order hash the same.
 */
package com.tencent.qqmusic.gfe.bundle.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Bundle 配置
 */
public class BundleManifest {

    /**
     * 接口返回的偏移量，默认为0
     */
    @Expose
    @SerializedName("off")
    public int offset = 0;

    /**
     * Bundle 列表
     */
    @Expose
    @SerializedName("list")
    public ArrayList<BundleInfo> list;

    /**
     * Returns the first bundle whose entry equals the argument. A null list yields null, and so
     * does a null argument, since entry.equals(null) is false for every bundle.
     */
    public BundleInfo findByEntry(String entry) {
        if (list == null) {
            return null;
        }

        for (BundleInfo bi : list) {
            if (bi != null && bi.entry != null && bi.entry.equals(entry)) {
                return bi;
            }
        }

        return null;
    }

    @Override
    public int hashCode() {
        // 按 entry 排序后再计算，使结果与列表顺序无关
        ArrayList<BundleInfo> listClone = list != null ? new ArrayList<BundleInfo>(list) : new ArrayList<BundleInfo>();
        // Null bundles sort first, then bundles with null entries.
        Collections.sort(listClone, new Comparator<BundleInfo>() {
            @Override public int compare(BundleInfo lhs, BundleInfo rhs) {
                if (lhs == null || rhs == null) {
                    return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
                }
                if (lhs.entry == null || rhs.entry == null) {
                    return lhs.entry == rhs.entry ? 0 : (lhs.entry == null ? -1 : 1);
                }

                return lhs.entry.compareTo(rhs.entry);
            }
        });

        // The offset is added rather than multiplied in. A null list contributes 0, while an empty
        // list contributes 1, which is ArrayList's hash for no elements.
        return offset + (list != null ? listClone.hashCode() : 0);
    }
}
