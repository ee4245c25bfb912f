/*
 * Holds the login credential payload that Gson maps from JSON keys such as "musickey" and
 * "access_token". Because the class has a default constructor, keys missing from the JSON leave
 * fields at null or 0. Eight fields have getters. musicKeyCreateTime and firstLogin are read only
 * by equals and hashCode. toString prints openId alone, so tokens and keys never appear in its
 * text.
 */
package com.tencent.blackkey.backend.frameworks.login.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class MusicKeyData {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expired_at")
    private long expiredAt;
    /**
     * Compared as a plain int in equals and added last in hashCode. No getter exposes it.
     */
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

    /**
     * musicId and strMusicId come from separate JSON keys and are compared independently. Nothing
     * here keeps the two consistent.
     */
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
        Object[] args = new Object[]{this.openId};
        // A null openId prints as "null" through %s.
        String format = String.format("MusicKeyData{openid=%s}", Arrays.copyOf(args, args.length));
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
        // Every field takes part, in the same order hashCode folds them, so equal instances always
        // hash equally. Strings compare null-safely through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.openId, musicKeyData.openId) && Intrinsics.areEqual(this.unionId, musicKeyData.unionId) && Intrinsics.areEqual(this.refreshToken, musicKeyData.refreshToken) && Intrinsics.areEqual(this.musicKey, musicKeyData.musicKey) && this.musicKeyCreateTime == musicKeyData.musicKeyCreateTime && this.musicId == musicKeyData.musicId && Intrinsics.areEqual(this.strMusicId, musicKeyData.strMusicId) && Intrinsics.areEqual(this.accessToken, musicKeyData.accessToken) && this.expiredAt == musicKeyData.expiredAt && this.firstLogin == musicKeyData.firstLogin;
    }

    @Override
    public int hashCode() {
        String openId = this.openId;
        int accessTokenHash = 0;
        // Each step adds one field's hash and multiplies by 31; a null string contributes 0.
        int hashCode = (openId != null ? openId.hashCode() : 0) * 31;
        String unionId = this.unionId;
        int hashCode2 = (hashCode + (unionId != null ? unionId.hashCode() : 0)) * 31;
        String refreshToken = this.refreshToken;
        int hashCode3 = (hashCode2 + (refreshToken != null ? refreshToken.hashCode() : 0)) * 31;
        String musicKey = this.musicKey;
        int hashCode4 = musicKey != null ? musicKey.hashCode() : 0;
        long createTime = this.musicKeyCreateTime;
        // A long folds its halves by XOR. 0x0000000100000005 gives 0x0000000100000004, which the
        // int cast truncates to 4.
        int withCreateTime = (((hashCode3 + hashCode4) * 31) + ((int) (createTime ^ (createTime >>> 32)))) * 31;
        long musicId = this.musicId;
        int withMusicId = (withCreateTime + ((int) (musicId ^ (musicId >>> 32)))) * 31;
        String strMusicId = this.strMusicId;
        int hashCode5 = (withMusicId + (strMusicId != null ? strMusicId.hashCode() : 0)) * 31;
        String accessToken = this.accessToken;
        if (accessToken != null) {
            accessTokenHash = accessToken.hashCode();
        }
        int withAccessToken = (hashCode5 + accessTokenHash) * 31;
        long expiredAt = this.expiredAt;
        int withExpiredAt = (withAccessToken + ((int) (expiredAt ^ (expiredAt >>> 32)))) * 31;
        // firstLogin is added with no final multiply, closing the ten-field chain.
        return withExpiredAt + this.firstLogin;
    }
}
