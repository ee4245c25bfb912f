package com.tencent.blackkey.backend.frameworks.login.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

/**
 * Gson model. The SerializedName keys, not the field names, must match the JSON, and absent keys
 * leave a field null or 0.
 */
public final class MusicKeyData {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expired_at")
    private long expiredAt;
    @SerializedName("first_login")
    private int firstLogin;
    @SerializedName("musicid")
    private long musicId;
    @SerializedName("musickey")
    private String musicKey;
    @SerializedName("musickeyCreateTime")
    private long musicKeyCreateTime;
    @SerializedName("openid")
    private String openId;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("str_musicid")
    private String strMusicId;
    @SerializedName("unionid")
    private String unionId;

    public final String getOpenId() {
        return this.openId;
    }

    public final String getUnionId() {
        return this.unionId;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getMusicKey() {
        return this.musicKey;
    }

    public final long getMusicId() {
        return this.musicId;
    }

    public final String getStrMusicId() {
        return this.strMusicId;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiredAt() {
        return this.expiredAt;
    }

    @Override
    public String toString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] objArr = new Object[]{this.openId};
        String format = String.format("MusicKeyData{openid=%s}", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicKeyData)) {
            return false;
        }
        MusicKeyData musicKeyData = (MusicKeyData) obj;
        return Intrinsics.areEqual(this.openId, musicKeyData.openId) && Intrinsics.areEqual(this.unionId, musicKeyData.unionId) && Intrinsics.areEqual(this.refreshToken, musicKeyData.refreshToken) && Intrinsics.areEqual(this.musicKey, musicKeyData.musicKey) && this.musicKeyCreateTime == musicKeyData.musicKeyCreateTime && this.musicId == musicKeyData.musicId && Intrinsics.areEqual(this.strMusicId, musicKeyData.strMusicId) && Intrinsics.areEqual(this.accessToken, musicKeyData.accessToken) && this.expiredAt == musicKeyData.expiredAt && this.firstLogin == musicKeyData.firstLogin;
    }

    @Override
    public int hashCode() {
        String str = this.openId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.unionId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.refreshToken;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.musicKey;
        int hashCode4 = str4 != null ? str4.hashCode() : 0;
        long j = this.musicKeyCreateTime;
        int i3 = (((hashCode3 + hashCode4) * 31) + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.musicId;
        int i4 = (i3 + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        String str5 = this.strMusicId;
        int hashCode5 = (i4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.accessToken;
        if (str6 != null) {
            i = str6.hashCode();
        }
        int i5 = (hashCode5 + i) * 31;
        long j3 = this.expiredAt;
        int i6 = (i5 + ((int) (j3 ^ (j3 >>> 32)))) * 31;
        return i6 + this.firstLogin;
    }
}
