/*
 * Holds one signed-in account's identity, tokens, profile and membership state, and carries it
 * between components as a Parcelable. The uin and login type are fixed at construction and alone
 * decide equals and hashCode. Every other field starts as an empty string, zero or Gender.SECRET,
 * and is filled in later by the setters or by the three update methods that copy from
 * MusicKeyData, UserInfo and UserVipData. Creator rebuilds an instance by reading values back one
 * at a time and passing them through the constructor and setters, so the same checks apply to
 * unparcelled data.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.login.data.MusicKeyData;
import com.tencent.blackkey.backend.frameworks.login.data.UserInfo;
import com.tencent.blackkey.backend.frameworks.login.data.UserVipData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class User implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a User from a
     * Parcel, so the name and modifiers have to stay as they are.
     */
    public static final Creator CREATOR = new Creator(null);
    private String accessToken;
    private long accessTokenExpiredTime;
    private String avatar;
    private long birth;
    private Gender gender;
    private String musicKey;
    private long musicKeyExpiredTime;
    private String name;
    private String openId;
    private String personality;
    private String refreshToken;
    /**
     * Together with uin, this final field forms the account identity used by equals and hashCode;
     * neither can change after construction.
     */
    private final LoginType type;
    private final String uin;
    private int vipFlag;
    private int vipLevel;
    private String vipEndTime;
    private String vipStartTime;
    private String wxUnionId;

    /**
     * Every String field is set to an empty string and gender to SECRET before the uin check, so a
     * new User starts with no null strings; the numeric fields keep their zero defaults.
     */
    public User(String uin, LoginType type) {
        Intrinsics.checkParameterIsNotNull(uin, "uin");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.uin = uin;
        this.type = type;
        this.openId = "";
        this.wxUnionId = "";
        this.refreshToken = "";
        this.musicKey = "";
        this.accessToken = "";
        this.name = "";
        this.avatar = "";
        this.personality = "";
        this.gender = Gender.SECRET;
        this.vipStartTime = "";
        this.vipEndTime = "";
        // Only a uin made of digits is accepted: "10001" passes, while "10a01" throws
        // IllegalArgumentException, and the same happens when a Parcel carries such a uin.
        if (!TextUtils.isDigitsOnly(uin)) {
            throw new IllegalArgumentException("only digits allowed for uin");
        }
    }

    public final String getUin() {
        return this.uin;
    }

    public final LoginType getType() {
        return this.type;
    }

    public final String getOpenId() {
        return this.openId;
    }

    /**
     * Like every String and Gender setter here, this throws on a null argument instead of storing
     * it.
     */
    public final void setOpenId(String openId) {
        Intrinsics.checkParameterIsNotNull(openId, "<set-?>");
        this.openId = openId;
    }

    public final String getWxUnionId() {
        return this.wxUnionId;
    }

    public final void setWxUnionId(String wxUnionId) {
        Intrinsics.checkParameterIsNotNull(wxUnionId, "<set-?>");
        this.wxUnionId = wxUnionId;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setRefreshToken(String refreshToken) {
        Intrinsics.checkParameterIsNotNull(refreshToken, "<set-?>");
        this.refreshToken = refreshToken;
    }

    public final String getMusicKey() {
        return this.musicKey;
    }

    public final void setMusicKey(String musicKey) {
        Intrinsics.checkParameterIsNotNull(musicKey, "<set-?>");
        this.musicKey = musicKey;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkParameterIsNotNull(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final long getMusicKeyExpiredTime() {
        return this.musicKeyExpiredTime;
    }

    /**
     * Stored as given with no range check; the same holds for the other long and int setters.
     */
    public final void setMusicKeyExpiredTime(long time) {
        this.musicKeyExpiredTime = time;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        Intrinsics.checkParameterIsNotNull(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final String getPersonality() {
        return this.personality;
    }

    public final void setPersonality(String personality) {
        Intrinsics.checkParameterIsNotNull(personality, "<set-?>");
        this.personality = personality;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final void setGender(Gender gender) {
        Intrinsics.checkParameterIsNotNull(gender, "<set-?>");
        this.gender = gender;
    }

    public final long getAccessTokenExpiredTime() {
        return this.accessTokenExpiredTime;
    }

    public final void setAccessTokenExpiredTime(long time) {
        this.accessTokenExpiredTime = time;
    }

    public final long getBirth() {
        return this.birth;
    }

    public final void setBirth(long birth) {
        this.birth = birth;
    }

    public final int getVipFlag() {
        return this.vipFlag;
    }

    public final void setVipFlag(int value) {
        this.vipFlag = value;
    }

    public final int getVipLevel() {
        return this.vipLevel;
    }

    public final void setVipLevel(int value) {
        this.vipLevel = value;
    }

    public final String getVipStartTime() {
        return this.vipStartTime;
    }

    public final void setVipStartTime(String vipStartTime) {
        Intrinsics.checkParameterIsNotNull(vipStartTime, "<set-?>");
        this.vipStartTime = vipStartTime;
    }

    public final String getVipEndTime() {
        return this.vipEndTime;
    }

    public final void setVipEndTime(String vipEndTime) {
        Intrinsics.checkParameterIsNotNull(vipEndTime, "<set-?>");
        this.vipEndTime = vipEndTime;
    }

    /**
     * Overwrites all six token fields at once from the response, replacing earlier values even
     * where the new ones are empty; unlike the two update methods below, a null argument throws.
     */
    public final void updateMusicKey(MusicKeyData musicKeyData) {
        Intrinsics.checkParameterIsNotNull(musicKeyData, "musicKeyData");
        this.openId = musicKeyData.getOpenId();
        this.wxUnionId = musicKeyData.getUnionId();
        this.refreshToken = musicKeyData.getRefreshToken();
        this.musicKey = musicKeyData.getMusicKey();
        this.accessToken = musicKeyData.getAccessToken();
        this.musicKeyExpiredTime = musicKeyData.getExpiredAt();
    }

    /**
     * A null userInfo leaves the profile as it was; otherwise name, avatar, intro, gender and
     * birthday are copied, with the raw gender integer turned into a Gender by
     * Gender.Companion.of.
     */
    public final void updateUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.name = userInfo.getName();
            this.avatar = userInfo.getAvatar();
            this.personality = userInfo.getIntro();
            this.gender = Gender.Companion.of(userInfo.getGender());
            this.birth = userInfo.getBirthday();
        }
    }

    /**
     * A null userVipData is ignored; otherwise the flag, level and the start and end time strings
     * are copied as given.
     */
    public final void updateVipInfo(UserVipData userVipData) {
        if (userVipData != null) {
            this.vipFlag = userVipData.getVipFlag();
            this.vipLevel = userVipData.getLevel();
            this.vipStartTime = userVipData.getMonStartTime();
            this.vipEndTime = userVipData.getMonOverTime();
        }
    }

    /**
     * Only a flag of exactly 1 counts as a member; for example 0 and 2 both give false.
     */
    public final boolean isVip() {
        return this.vipFlag == 1;
    }

    /**
     * Not a member now, but a membership has ended.
     */
    public final boolean isVipExpired() {
        // True when vipFlag is not 1 and vipEndTime is non-empty; a user with flag 0 and an empty
        // end time counts as never having been a member, not as expired.
        return !isVip() && vipEndTime != null && vipEndTime.length() > 0;
    }

    /**
     * Plain negation of isVip, so any flag other than 1 gives true.
     */
    public final boolean isNotVip() {
        return !isVip();
    }

    @Override
    public String toString() {
        StringCompanionObject kt = StringCompanionObject.INSTANCE;
        Object[] args = {this.uin, this.type, this.name};
        // Only uin, type and name appear in the text; tokens and keys are left out.
        String format = String.format("User{uin=%s,type=%s,name=%s}", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        String uin = this.uin;
        int typeHash = 0;
        // Mirrors equals by hashing only uin and type: uin.hashCode() times 31 plus
        // type.hashCode(). Two Users with the same uin and type therefore hash alike, whatever
        // their names or tokens.
        int hashCode = (uin != null ? uin.hashCode() : 0) * 31;
        LoginType loginType = this.type;
        if (loginType != null) {
            typeHash = loginType.hashCode();
        }
        return hashCode + typeHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        // Identity rests only on uin and type, so two instances that differ in tokens or profile
        // still compare equal. A HashSet of Users therefore keeps one entry per account and login
        // type.
        if (!Intrinsics.areEqual(this.uin, user.uin) || !Intrinsics.areEqual(this.type, user.type)) {
            return false;
        }
        return true;
    }

    // The write order must match the read order in Creator.readFromParcel.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // With a null parcel nothing is written.
        if (parcel != null) {
            parcel.writeString(this.uin);
            // LoginType here, and Gender below, travel as their integer values and are turned back
            // through their Companion.of lookups when read.
            parcel.writeInt(this.type.getValue());
            parcel.writeString(this.openId);
            parcel.writeString(this.wxUnionId);
            parcel.writeString(this.refreshToken);
            parcel.writeString(this.musicKey);
            parcel.writeString(this.accessToken);
            parcel.writeLong(this.musicKeyExpiredTime);
            parcel.writeString(this.name);
            parcel.writeString(this.avatar);
            parcel.writeString(this.personality);
            parcel.writeInt(this.gender.getValue());
            parcel.writeLong(this.accessTokenExpiredTime);
            parcel.writeInt(this.vipFlag);
            parcel.writeInt(this.vipLevel);
            parcel.writeString(this.vipStartTime);
            parcel.writeString(this.vipEndTime);
        }
    }

    /**
     * Rebuilds Users from a Parcel for Android; createFromParcel and newArray only forward to
     * readFromParcel and newUserArray.
     */
    public static final class Creator implements Parcelable.Creator<User> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public User createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public User[] newArray(int size) {
            return newUserArray(size);
        }

        /**
         * Reads values in the exact order writeToParcel emits them, building the User first from
         * uin and type and then applying each setter. Reading in a different order would shift
         * later values into the wrong fields, or read an int where a string was written.
         */
        public User readFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "p0");
            String uin = parcel.readString();
            int typeCode = parcel.readInt();
            // Each readString result is checked right after reading, so a parcel holding a null
            // string throws here instead of reaching a setter.
            Intrinsics.checkExpressionValueIsNotNull(uin, "uin");
            LoginType loginType = LoginType.Companion.of(typeCode);
            // Going through the constructor applies the digits-only rule to the parcelled uin
            // again.
            User user = new User(uin, loginType);
            String openId = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(openId, "readString()");
            user.setOpenId(openId);
            String wxUnionId = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(wxUnionId, "readString()");
            user.setWxUnionId(wxUnionId);
            String refreshToken = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(refreshToken, "readString()");
            user.setRefreshToken(refreshToken);
            String musicKey = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(musicKey, "readString()");
            user.setMusicKey(musicKey);
            String accessToken = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(accessToken, "readString()");
            user.setAccessToken(accessToken);
            user.setMusicKeyExpiredTime(parcel.readLong());
            String name = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(name, "readString()");
            user.setName(name);
            String avatar = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(avatar, "readString()");
            user.setAvatar(avatar);
            String personality = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(personality, "readString()");
            user.setPersonality(personality);
            // The gender integer goes through Gender.Companion.of, the same mapping updateUserInfo
            // uses.
            user.setGender(Gender.Companion.of(parcel.readInt()));
            user.setAccessTokenExpiredTime(parcel.readLong());
            user.setVipFlag(parcel.readInt());
            user.setVipLevel(parcel.readInt());
            String vipStartTime = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(vipStartTime, "readString()");
            user.setVipStartTime(vipStartTime);
            String vipEndTime = parcel.readString();
            Intrinsics.checkExpressionValueIsNotNull(vipEndTime, "readString()");
            user.setVipEndTime(vipEndTime);
            return user;
        }

        /**
         * Returns an array of the requested size whose slots are all null.
         */
        public User[] newUserArray(int size) {
            return new User[size];
        }
    }
}
