/*
 * Holds one bundle's manifest entry, mapped from JSON keys through Gson annotations, and defines
 * value equality over all seven fields. equals and hashCode read the same fields, so two entries
 * that compare equal also produce the same hash, which lets BundleManifest combine their hashes.
 */
package com.tencent.qqmusic.gfe.bundle.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bundle 信息
 */
public class BundleInfo {

    /**
     * bundle 版本号
     */
    @Expose
    @SerializedName("version")
    public String version;

    /**
     * bundle 入口
     */
    @Expose
    @SerializedName("entry")
    public String entry;

    /**
     * Android bundle 的地址
     */
    @Expose
    @SerializedName("android_bundle")
    public String androidBundle;

    /**
     * Android bundle 的 md5
     */
    @Expose
    @SerializedName("android_md5")
    public String androidMd5;

    /**
     * H5 地址
     */
    @Expose
    @SerializedName("h5_url")
    public String h5Url;

    /**
     * 延迟
     */
    @Expose
    @SerializedName("delay")
    public long delay;

    /**
     * 时间戳
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Compares field by field and returns false at the first mismatch. Every string field of this
     * object must be non-null, so an instance with any null string is never equal to anything. A
     * null argument or one of another type falls through to false because of the instanceof test.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof BundleInfo) {
            BundleInfo bi = (BundleInfo) o;
            if (androidBundle == null) {
                return false;
            }
            if (!androidBundle.equals(bi.androidBundle)) {
                return false;
            }
            if (androidMd5 == null) {
                return false;
            }
            if (!androidMd5.equals(bi.androidMd5)) {
                return false;
            }
            if (entry == null) {
                return false;
            }
            if (!entry.equals(bi.entry)) {
                return false;
            }
            if (h5Url == null) {
                return false;
            }
            if (!h5Url.equals(bi.h5Url)) {
                return false;
            }
            if (version == null) {
                return false;
            }
            if (!version.equals(bi.version)) {
                return false;
            }
            if (bi.delay != delay) {
                return false;
            }
            if (bi.timestamp != timestamp) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override public int hashCode() {
        int result = 1;
        // A null string leaves result unchanged instead of folding in a 0. For example, a null
        // androidBundle and a null androidMd5 both keep result at 1 through these two steps.
        result = (androidBundle != null) ? (31 * result + androidBundle.hashCode()) : result;
        result = (androidMd5 != null) ? (31 * result + androidMd5.hashCode()) : result;
        result = (entry != null) ? (31 * result + entry.hashCode()) : result;
        result = (h5Url != null) ? (31 * result + h5Url.hashCode()) : result;
        result = (version != null) ? (31 * result + version.hashCode()) : result;
        // The cast keeps only the low 32 bits, so a delay of 4294967297 (2^32 + 1) hashes the same
        // as a delay of 1. The timestamp below is cast the same way.
        result = 31 * result + (int)delay;
        result = 31 * result + (int)timestamp;
        return result;
    }
}
