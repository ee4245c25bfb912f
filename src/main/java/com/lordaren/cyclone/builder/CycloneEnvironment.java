/*
 * Record of host app facts, created once and kept in CycloneHolder.env. The ten-argument
 * constructor rejects null references and assigns the fields. The twelve-argument one takes a bit
 * mask and a marker, and can replace the isMiui argument with a device-model match before
 * delegating. equals, hashCode and toString cover the ten constructor values only. Two
 * environments that differ only in lowIdBase or permissionEnabled therefore compare equal and hash
 * alike.
 */
package com.lordaren.cyclone.builder;

import android.content.Context;

import com.tencent.qqmusic.module.common.deviceinfo.DeviceModelMatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of host app details, with every field final; CycloneHolder keeps it statically. context
 * and the four String parameters each go through Intrinsics.checkParameterIsNotNull with their names. The int and boolean
 * parameters are primitives and cannot be null.
 */
public final class CycloneEnvironment {
    public final Context context;

    public final int clientType;
    public final int appVersion;
    public final String appVersionName;
    public final String channelId;
    public final String userAgent;
    public final boolean isDebug;
    public final boolean isMainProcess;
    public final String logPath;
    public final boolean isMiui;
    /**
     * lowIdBase and permissionEnabled are mutable and set by no constructor, so they start false
     * until a caller assigns them.
     */
    public boolean lowIdBase;
    public boolean permissionEnabled;

    public CycloneEnvironment(
            Context context,
            int clientType,
            int appVersion,
            String appVersionName,
            String channelId,
            String userAgent,
            boolean isDebug,
            boolean isMainProcess,
            String logPath,
            boolean isMiui
    ) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appVersionName, "appVersionName");
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(logPath, "logPath");
        // All null checks run before any assignment, so a null argument throws before any field is
        // set.
        this.context = context;
        this.clientType = clientType;
        this.appVersion = appVersion;
        this.appVersionName = appVersionName;
        this.channelId = channelId;
        this.userAgent = userAgent;
        this.isDebug = isDebug;
        this.isMainProcess = isMainProcess;
        this.logPath = logPath;
        this.isMiui = isMiui;

    }

    public CycloneEnvironment(
            Context context,
            int clientType,
            int appVersion,
            String appVersionName,
            String channelId,
            String userAgent,
            boolean isDebug,
            boolean isMainProcess,
            String logPath,
            boolean isMiui,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Example: mask 512 gives 512 & 512 = 512, which is non-zero, so the passed isMiui is
        // ignored and DeviceModelMatcher.matchesDevice with two fixed model names decides. Mask 0,
        // or any mask without that bit, keeps the passed value. Other bits of mask change nothing,
        // and the marker only tells this signature apart from the other constructor.
        this(context, clientType, appVersion, appVersionName, channelId, userAgent, isDebug, isMainProcess, logPath, (mask & 512) != 0 ? DeviceModelMatcher.matchesDevice("xiaomi", "redmi") : isMiui);
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference check returns true at once; otherwise o must be a CycloneEnvironment
        // whose ten values all match, with references compared by the null-tolerant areEqual.
        if (this != o) {
            if (o instanceof CycloneEnvironment) {
                CycloneEnvironment me = (CycloneEnvironment) o;

                if (Intrinsics.areEqual(context, me.context) &&
                        clientType == me.clientType &&
                        appVersion == me.appVersion &&
                        Intrinsics.areEqual(appVersionName, me.appVersionName) &&
                        Intrinsics.areEqual(channelId, me.channelId) &&
                        Intrinsics.areEqual(userAgent, me.userAgent) &&
                        isDebug == me.isDebug &&
                        isMainProcess == me.isMainProcess &&
                        Intrinsics.areEqual(logPath, me.logPath) &&
                        isMiui == me.isMiui

                )
                    return true;

            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same ten values as equals, in the same order, multiplying by 31 at each step,
        // so equal objects hash alike. Booleans add 1 or 0. A field added to equals must be added
        // here too.
        int result = context != null ? context.hashCode() : 0;
        result = result * 31 + clientType;
        result = result * 31 + appVersion;
        result = result * 31 + (appVersionName != null ? appVersionName.hashCode() : 0);
        result = result * 31 + (channelId != null ? channelId.hashCode() : 0);
        result = result * 31 + (userAgent != null ? userAgent.hashCode() : 0);
        result = result * 31 + (isDebug ? 1 : 0);
        result = result * 31 + (isMainProcess ? 1 : 0);
        result = result * 31 + (logPath != null ? logPath.hashCode() : 0);
        result = result * 31 + (isMiui ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        // clientType is printed under the label ct. The output includes the context's own toString
        // and the full userAgent, but not lowIdBase or permissionEnabled.
        return "CycloneEnvironment(context=" + context + ", ct=" + clientType + ", appVersion=" + appVersion + ", appVersionName=" + appVersionName + ", channelId=" + channelId + ", userAgent=" + userAgent + ", isDebug=" + isDebug + ", isMainProcess=" + isMainProcess + ", logPath=" + logPath + ", isMiui=" + isMiui + ")";
    }

}
