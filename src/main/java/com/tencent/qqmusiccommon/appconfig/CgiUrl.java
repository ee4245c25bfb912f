/*
 * Describes one server endpoint as an optional wns address and a required HTTP address, and lets
 * it travel between processes as a Parcelable. The constructor checks and normalises both
 * addresses once. Readers then ask for the HTTP address for the host type stored in CgiUtil.
 * CycloneHolder's cgi handler is asked first to switch the host, and CgiUtil.buildHostUrl is the
 * fallback when it returns nothing.
 */
package com.tencent.qqmusiccommon.appconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.http.HttpUtils;
import com.lordaren.cyclone.CycloneHolder;
import com.app.cyclone.CycloneLog;

public final class CgiUrl implements Parcelable {
    private final String wnsUrl;
    private final String httpUrl;
    private final boolean switchable;

    /**
     * Kept out of the parcel, so an instance rebuilt from a Parcel starts again at 5.
     */
    private int retryCount = 5;

    /**
     * Restores only the three final fields; retryCount keeps its default.
     */
    protected CgiUrl(Parcel in) {
        wnsUrl = in.readString();
        httpUrl = in.readString();
        switchable = in.readByte() != 0;
    }

    public static final Creator<CgiUrl> CREATOR = new Creator<CgiUrl>() {
        @Override
        public CgiUrl createFromParcel(Parcel in) {
            return new CgiUrl(in);
        }

        @Override
        public CgiUrl[] newArray(int size) {
            return new CgiUrl[size];
        }
    };

    public CgiUrl(String wnsUrl, String httpUrl) {
        this(wnsUrl, httpUrl, true);
    }

    public CgiUrl(String httpUrl) {
        this("", httpUrl, true);
    }

    public CgiUrl(String wnsUrl, String httpUrl, boolean switchable) {
        // An empty or null HTTP address is rejected outright, whatever the wns address is.
        if (TextUtils.isEmpty(httpUrl)) {
            throw new AssertionError("url can't be empty");
        }

        boolean hasWnsLink = !TextUtils.isEmpty(wnsUrl);
        // When a wns address is given, neither address may already carry a protocol, because both
        // get one prefixed below.
        if (hasWnsLink) {
            if (HttpUtils.isHttpUrl(wnsUrl)) {
                throw new AssertionError("wns url can't start with protocol: " + wnsUrl);
            }
            //noinspection ConstantConditions
            if (HttpUtils.isHttpUrl(httpUrl)) {
                throw new AssertionError("cgi url can't start with protocol: " + httpUrl);
            }
        }

        this.wnsUrl = hasWnsLink ? "http://" + wnsUrl : "";
        this.httpUrl = hasWnsLink || !HttpUtils.isHttpUrl(httpUrl) ? "https://" + httpUrl : httpUrl;
        this.switchable = switchable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wnsUrl);
        dest.writeString(httpUrl);
        dest.writeInt(switchable ? 1 : 0);
    }

    public String getWnsUrl() {
        // With no wns address this logs an error naming the HTTP address and returns "", not null.
        if (!TextUtils.isEmpty(wnsUrl)) {
            return wnsUrl;
        }
        String errorMessage = "[get wns url][unsupported wns]";
        String appendix = String.format(errorMessage + "[proxy url: %s]", httpUrl);
        CycloneLog.logger.e("Cgi", appendix);
        return "";
    }

    public String getHttpUrl() {
        return getHttpUrlForType(CgiUtil.getHostType());
    }

    public String getRawUrl() {
        return httpUrl;
    }

    public String getHttpUrlForType(int hostType) {
        // A non-empty result from the handler wins; null or "" falls through to CgiUtil's own host
        // mapping.
        String domain = CycloneHolder.controllers.cgiHandler.switchHost(this, hostType);
        if (TextUtils.isEmpty(domain)) {
            return CgiUtil.buildHostUrl(httpUrl, hostType);
        }
        return domain;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    @Override
    public String toString() {
        // Calls getWnsUrl, so printing an instance that has no wns address also writes an error
        // log line.
        return String.format("{wnsUrl=%s, httpUrl=%s}", getWnsUrl(), getHttpUrl());
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public CgiUrl setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
