/*
 * Describes the client app to the service: platform, SDK type, versions, QUA, channel, app name,
 * heartbeat interval, app type and an encryption flag, with defaults for unset values. It has two
 * serialized forms. The Parcel form passes between Android components and is read back by CREATOR
 * through readFromParcel. The semicolon-separated text form is produced by toString and read by
 * parse or the String constructor. That text form is positional and accepts truncated strings,
 * filling missing trailing fields with defaults.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.data.DataConverter;

public final class Client implements Parcelable {
    private int platform = 0;
    private int sdkType = 0;
    private String version = "N/A";
    private String osVersion = "N/A";
    private String QUA = "N/A";
    private int sourceId = 0;
    /**
     * Has no default, and writeToParcel and toString both dereference it, so it must be set before
     * either is called.
     */
    private Const.ConnectMode protocol;
    private String appName = "karaoke";
    private String channel = "";
    private String extraA = "";
    private String extraB = "";
    private String sdkVersion = "1.0.0";
    private int heartbeatInterval = 25;
    private int appType = 0;
    private boolean encrypted = false;

    public Client() {
    }

    /**
     * Delegates to parse, so the string must hold at least six semicolon-separated fields.
     */
    public Client(String str) {
        parse(str);
    }

    public Client(int platform, int sdkType, String version, String osVersion, String qua, int sourceId, Const.ConnectMode protocol, String appName,
                  String channel, String sdkVersion, int heartbeatInterval, int appType ) {
        this.platform = platform;
        this.sdkType = sdkType;
        this.version = version;
        this.osVersion = osVersion;
        this.QUA = qua;
        this.sourceId = sourceId;
        this.protocol = protocol;
        this.appName = appName;
        this.channel = channel;
        this.sdkVersion = sdkVersion;
        this.heartbeatInterval = heartbeatInterval;
        this.appType = appType;
    }

    /**
     * Same as the full constructor, with protocol fixed to ConnectMode.SIMPLE.
     */
    public Client(int platform, int sdkType, String version, String osVersion, String qua, int sourceId, String appName, String channel, String sdkVersion, int heartbeatInterval, int appType) {
        this(platform, sdkType, version, osVersion, qua, sourceId, Const.ConnectMode.SIMPLE, appName, channel, sdkVersion, heartbeatInterval, appType);
    }

    /**
     * Reads positionally in writeToParcel's order. protocol is delegated to
     * ConnectMode.fromParcel, which pairs with protocol.writeToParcel on the write side. encrypted
     * travels as an int where nonzero means true.
     */
    public void readFromParcel(Parcel in) {
        setPlatform(in.readInt());
        setSdkType(in.readInt());
        setVersion(in.readString());
        setOsVersion(in.readString());
        setQUA(in.readString());
        setProtocol(Const.ConnectMode.fromParcel(in));
        setAppName(in.readString());
        setChannel(in.readString());
        setSdkVersion(in.readString());
        setHeartbeatInterval(in.readInt());
        setAppType(in.readInt());
        setEncrypted(in.readInt() != 0);
        setExtraA(in.readString());
        setExtraB(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getPlatform());
        dest.writeInt(getSdkType());
        dest.writeString(getVersion());
        dest.writeString(getOsVersion());
        dest.writeString(getQUA());
        protocol.writeToParcel(dest);
        dest.writeString(getAppName());
        dest.writeString(getChannel());
        dest.writeString(getSdkVersion());
        dest.writeInt(getHeartbeatInterval());
        dest.writeInt(getAppType());
        dest.writeInt(isEncrypted() ? 1 : 0);
        dest.writeString(getExtraA());
        dest.writeString(getExtraB());
    }

    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {

        @Override
        public Client createFromParcel(Parcel in) {
            Client data = new Client();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }

    };

    /**
     * Emits fifteen fields, each followed by a semicolon, with protocol as its ordinal and
     * encrypted as 1 or 0. Field positions must match parse's indexes 0 to 14.
     */
    public String toString() {
        return "" + platform + ";" + sdkType + ";" + version + ";" + osVersion + ";" + QUA + ";" + sourceId + ";" + protocol.ordinal() + ";" + appName + ";" + channel + ";" + sdkVersion + ";" + heartbeatInterval + ";" + appType + ";" + (encrypted ? "1" : "0") + ";" + extraA + ";" + extraB + ";";
    }

    /**
     * String.split drops trailing empty strings, so output whose extraA and extraB are both empty
     * yields only 13 elements. The length checks below then fall back to empty strings, which
     * reproduces the original values. Indexes 0 to 5 are read unconditionally, so fewer than six
     * fields throws ArrayIndexOutOfBoundsException.
     */
    public void parse(String str) {
        String[] arr = str.split(";");
        setPlatform(DataConverter.toInt(arr[0], 0));
        setSdkType(DataConverter.toInt(arr[1], 0));
        setVersion(arr[2]);
        setOsVersion(arr[3]);
        setQUA(arr[4]);
        setSourceId(DataConverter.toInt(arr[5], 0));
        // Example: "1;2;v;os;q;0" splits into six elements. That leaves protocol SIMPLE, appName
        // karaoke, channel empty, sdkVersion 1.0.0, heartbeat 25, appType 0 and encrypted false.
        if (arr.length > 6) {
            // Maps the ordinal that toString wrote back to a constant through
            // ConnectMode.fromOrdinal.
            setProtocol(Const.ConnectMode.fromOrdinal(DataConverter.toInt(arr[6], -1)));
        } else {
            setProtocol(Const.ConnectMode.SIMPLE);
        }

        if (arr.length > 7) {
            setAppName(arr[7]);
        } else {
            setAppName("karaoke");
        }

        if (arr.length > 8) {
            setChannel(arr[8]);
        } else {
            setChannel("");
        }

        if (arr.length > 9) {
            setSdkVersion(arr[9]);
        } else {
            setSdkVersion("1.0.0");
        }

        if (arr.length > 10) {
            setHeartbeatInterval(DataConverter.toInt(arr[10], 25));
        } else {
            setHeartbeatInterval(25);
        }

        if (arr.length > 11) {
            setAppType(DataConverter.toInt(arr[11], 0));
        } else {
            setAppType(0);
        }

        if (arr.length > 12) {
            // Only the exact text 1 turns encryption on; any other value, including true, reads as
            // false.
            setEncrypted("1".equals(arr[12]));
        } else {
            setEncrypted(false);
        }

        if (arr.length > 13) {
            setExtraA(arr[13]);
        } else {
            setExtraA("");
        }

        if (arr.length > 14) {
            setExtraB(arr[14]);
        } else {
            setExtraB("");
        }
    }

    /**
     * equals and hashCode use platform alone, so two clients that differ only in version or
     * channel are equal and hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Client other = (Client) obj;
        return platform == other.platform;
    }

    @Override
    public int hashCode() {
        return platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getQUA() {
        return QUA;
    }

    public void setQUA(String qUA) {
        QUA = qUA;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
    public void setProtocol(Const.ConnectMode protocol) {
        this.protocol = protocol;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getExtraA() {
        return extraA;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }
}
