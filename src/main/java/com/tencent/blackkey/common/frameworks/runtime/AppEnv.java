package com.tencent.blackkey.common.frameworks.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's build facts: version number and revision given by the app, version name from the
 * package, and the debug flag.
 */
public class AppEnv {
    private final Context context;
    private final int versionNumber;
    private final String revision;
    private final boolean debug;

    public AppEnv(Context context, int versionNumber, String revision, boolean debug) {
        this.context = context;
        this.versionNumber = versionNumber;
        this.revision = revision;
        this.debug = debug;
    }

    public final int getVersionNumber() {
        return versionNumber;
    }

    /**
     * The version number as the server knows it (cv).
     */
    public final int getCv() {
        return versionNumber;
    }

    public final String getRevision() {
        return revision;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The TME platform's id of the app, from the manifest's meta-data platform_tme_app_id.
     */
    public final String getTmeAppId() {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || !meta.containsKey("platform_tme_app_id") ? "" : String.valueOf(meta.get("platform_tme_app_id"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's release channel, from the manifest's meta-data platform_channel.
     */
    public final String getChannel() {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || !meta.containsKey("platform_channel") ? "" : String.valueOf(meta.get("platform_channel"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The user agent the app's requests send: the app's name and version, and the device.
     */
    public final String getUserAgent() {
        return "QQMusicCall/" + getVersionName() + " (Android " + getOsVersion() + "; " + getModel() + ")";
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final String getModel() {
        return Build.MODEL;
    }
}
