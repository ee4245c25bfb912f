/*
 * Profile record that Gson fills from JSON keys such as "nick" and "avatar". The name field reads
 * the "nick" key. Getters cover name, avatar, birthday, intro and gender, while musicId is read
 * only by equals, hashCode and toString. toString leaves intro out, but equals and hashCode use
 * all six fields in one order.
 */
package com.tencent.blackkey.backend.frameworks.login.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class UserInfo {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("gender")
    private int gender;
    @SerializedName("intro")
    private String intro;
    @SerializedName("musicid")
    private long musicId;
    @SerializedName("nick")
    private String name;

    public final String getName() {
        return this.name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final long getBirthday() {
        return this.birthday;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final int getGender() {
        return this.gender;
    }

    @Override
    public String toString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The values are concatenated here, so the format call below has no specifiers left to
        // fill and its args are ignored.
        String text = "UserInfo{musicid=" + this.musicId + ", name=" + this.name + ", avatar=" + this.avatar + ", birthday=" + this.birthday + ",gender=" + this.gender + "}";
        Object[] args = new Object[]{this.name, this.avatar, Long.valueOf(this.birthday), Integer.valueOf(this.gender)};
        // Field values are already in the text; escape '%' so they are not read as format specifiers
        String format = String.format(text.replace("%", "%%"), Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Fields compare in the same order hashCode folds them: musicId, name, avatar, birthday,
        // intro, gender.
        return this.musicId == userInfo.musicId && Intrinsics.areEqual(this.name, userInfo.name) && Intrinsics.areEqual(this.avatar, userInfo.avatar) && this.birthday == userInfo.birthday && Intrinsics.areEqual(this.intro, userInfo.intro) && this.gender == userInfo.gender;
    }

    @Override
    public int hashCode() {
        long musicId = this.musicId;
        long birthday = this.birthday;
        String name = this.name;
        // musicId's long is folded by XOR of its halves and seeds the chain. A null string adds 0
        // before each multiply by 31.
        int hashCode = ((((int) (musicId ^ (musicId >>> 32))) * 31) + (name != null ? name.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        String intro = this.intro;
        return ((((((hashCode + (avatar != null ? avatar.hashCode() : 0)) * 31) + ((int) (birthday ^ (birthday >>> 32)))) * 31) + (intro != null ? intro.hashCode() : 0)) * 31) + this.gender;
    }
}
