/*
 * Parcelable account profile holding the login identity, profile fields such as age, gender,
 * nickname and location, and flags for registration and closure. CREATOR rebuilds instances by
 * calling readFromParcel on an empty object, so readFromParcel and writeToParcel must stay in
 * lockstep. equals and hashCode rest only on the deprecated numeric uin, while the natural
 * ordering uses only loginTime. Sorting therefore gives login order, independent of identity.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.log.Logger;

public final class AccountInfo implements Parcelable, Comparable {
    public static String TAG = "AccountInfo";
    private String nameAccount;
    @Deprecated
    private long uin;
    private long loginTime;
    private int age;
    /**
     * Defaults to -1, and localLoginType to 3, until a caller sets them; a parcel read overwrites
     * both with whatever the sender held.
     */
    private int gender = -1;
    private int faceId;
    private String nickName;
    @Deprecated
    private byte[] accountKey;
    @Deprecated
    private byte[] cookie;
    private int loginType;
    private int localLoginType = 3;
    /**
     * Written as a nested Parcelable and may be null; toString prints null in that case instead of
     * dereferencing it.
     */
    private UserId uid;
    private boolean register;
    private String country;
    private String province;
    private String city;
    private String logo;
    private boolean closed;
    private String openId;

    /**
     * Casts without checking, so a non-AccountInfo argument throws ClassCastException, and a null
     * argument throws NullPointerException inside compareLoginTime.
     */
    @Override
    public int compareTo(Object o) {
        AccountInfo anotherAccountInfo = (AccountInfo) o;
        return compareLoginTime(anotherAccountInfo);
    }

    public AccountInfo() {
    }

    /**
     * uin arrives as text and goes through Long.parseLong, so a null or non-numeric string throws
     * NumberFormatException and the constructor fails partway. setLoginTime logs the time as it is
     * assigned.
     */
    public AccountInfo(String nameAccount, String uin, int loginType, long loginTime, int age, int gender, int faceId, String nickName, byte[] accountKey,
                       byte[] cookie) {
        setNameAccount(nameAccount);
        setUin(Long.parseLong(uin));
        setLoginTime(loginTime);
        setAge(age);
        setGender(gender);
        setFaceId(faceId);
        setNickName(nickName);
        setLoginType(loginType);
        setAccountKey(accountKey);
        setCookie(cookie);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field for field. register travels as an int where nonzero means true,
     * and closed travels as one byte where only 1 means true.
     */
    public void readFromParcel(Parcel in) {
        setNameAccount(in.readString());
        setUin(in.readLong());
        setLoginTime(in.readLong());
        setAge(in.readInt());
        setGender(in.readInt());
        setFaceId(in.readInt());
        setNickName(in.readString());
        // Passing UserId's class loader lets the nested Parcelable's class be resolved when the
        // parcel is unmarshalled.
        setUid((UserId) in.readParcelable(UserId.class.getClassLoader()));
        setLocalLoginType(in.readInt());
        setRegister(in.readInt() != 0);
        city = in.readString();
        country = in.readString();
        logo = in.readString();
        province = in.readString();
        closed = in.readByte() == 1;
        openId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getNameAccount());
        dest.writeLong(getUin());
        dest.writeLong(getLoginTime());
        dest.writeInt(getAge());
        dest.writeInt(getGender());
        dest.writeInt(getFaceId());
        dest.writeString(getNickName());
        dest.writeParcelable(uid, flags);
        dest.writeInt(localLoginType);
        dest.writeInt(isRegister() ? 1 : 0);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(logo);
        dest.writeString(province);
        dest.writeByte(closed ? (byte) 1 : 0);
        dest.writeString(openId);
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {

        @Override
        public AccountInfo createFromParcel(Parcel in) {
            AccountInfo account = new AccountInfo();
            account.readFromParcel(in);
            return account;
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }

    };

    /**
     * Folds the 64-bit uin into an int by XORing its high and low halves, then applies the
     * 31-based formula. For uin 5 the result is 31 * 1 + 5 = 36. This agrees with equals because
     * both use uin alone.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (uin ^ (uin >>> 32));
        return result;
    }

    /**
     * Only uin is compared, so two records with the same uin but different nicknames or login
     * times are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AccountInfo other = (AccountInfo) obj;
        return uin == other.uin;
    }

    @Override
    public String toString() {
        return "AccountInfo [nameAccount=" + nameAccount + ", uin=" + uin + ", uid=" + (uid != null ? uid.uid : null) + ", localLoginType="
                + localLoginType + ", loginTime=" + loginTime + ", age=" + age + ", gender=" + gender + ", faceId=" + faceId + ", nickName=" + nickName
                + ", loginType=" + loginType + " , isRegister=" + register + ",country=" + country + ",province=" + province + ",city=" + city + ",logo=" + logo + ",isClosed="
                + closed + ",openId=" + openId + "]";
    }

    /**
     * Compares the values directly instead of subtracting them, which avoids long-to-int overflow.
     * loginTime 10 against 3 gives 1, 3 against 10 gives -1, and equal times give 0.
     */
    public int compareLoginTime(AccountInfo another) {
        long thisLoginTime = getLoginTime();
        long anotherLoginTime = another.getLoginTime();

        if (thisLoginTime > anotherLoginTime) {
            return 1;
        } else if (thisLoginTime < anotherLoginTime) {
            return -1;
        }
        return 0;
    }

    public String getNameAccount() {
        return nameAccount;
    }

    public void setNameAccount(String nameAccount) {
        this.nameAccount = nameAccount;
    }

    /**
     * Despite the deprecation, this value is still the only key for equals and hashCode.
     */
    @Deprecated
    public long getUin() {
        return uin;
    }

    @Deprecated
    public void setUin(long uin) {
        this.uin = uin;
    }

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * Logs every assignment, including the ones made by readFromParcel and by the full
     * constructor.
     */
    public void setLoginTime(long loginTime) {
        Logger.i(TAG, "setLoginTime: " + loginTime);
        this.loginTime = loginTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Deprecated
    public void setAccountKey(byte[] accountKey) {
        this.accountKey = accountKey;
    }

    @Deprecated
    public void setCookie(byte[] cookie) {
        this.cookie = cookie;
    }

    public void setLocalLoginType(int localLoginType) {
        this.localLoginType = localLoginType;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setUid(UserId uid) {
        this.uid = uid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
