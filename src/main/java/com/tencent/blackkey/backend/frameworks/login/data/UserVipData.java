/*
 * Membership status record that Gson fills from JSON keys such as "iMonVipFlag" and "iCurLevel".
 * The start and end times stay as raw strings, and nothing here parses them as dates. equals,
 * hashCode and toString all use the same four fields.
 */
package com.tencent.blackkey.backend.frameworks.login.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserVipData {
    @SerializedName("iCurLevel")
    private int level;
    @SerializedName("sMonOverTime")
    private String monOverTime;
    @SerializedName("sMonStartTime")
    private String monStartTime;
    @SerializedName("iMonVipFlag")
    private int vipFlag;

    public final int getVipFlag() {
        return this.vipFlag;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMonStartTime() {
        return this.monStartTime;
    }

    public final String getMonOverTime() {
        return this.monOverTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserVipData)) {
            return false;
        }
        UserVipData userVipData = (UserVipData) obj;
        // The ints compare first, then the time strings by exact text with the null-safe areEqual.
        return this.vipFlag == userVipData.vipFlag && this.level == userVipData.level && Intrinsics.areEqual(this.monStartTime, userVipData.monStartTime) && Intrinsics.areEqual(this.monOverTime, userVipData.monOverTime);
    }

    @Override
    public int hashCode() {
        // Worked case: vipFlag 1, level 3 and both times null give ((1*31+3)*31 + 0)*31 + 0 =
        // 32674.
        int i = ((this.vipFlag * 31) + this.level) * 31;
        String monStartTime = this.monStartTime;
        int overTimeHash = 0;
        int hashCode = (i + (monStartTime != null ? monStartTime.hashCode() : 0)) * 31;
        String monOverTime = this.monOverTime;
        if (monOverTime != null) {
            overTimeHash = monOverTime.hashCode();
        }
        return hashCode + overTimeHash;
    }

    @Override
    public String toString() {
        // Null time strings appear as "null" through concatenation.
        return "UserVipData(vip=" + this.vipFlag + ", level=" + this.level + ", start=" + this.monStartTime + ", end=" + this.monOverTime + ")";
    }
}
