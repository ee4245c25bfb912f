/*
 * Describes one audio output route by its gear type, display name, model and address, and passes
 * it between components as a Parcelable. equals and hashCode use the same four fields, so two
 * routes with matching values act as the same key in hashed collections. copyFrom overwrites an
 * existing instance in place instead of swapping references. The Parcel constructor reads the
 * values in exactly the order writeToParcel writes them: int gearType, then name, model and
 * address.
 */
package com.tencent.blackkey.backend.frameworks.media.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioRouteInfo implements Parcelable {

    /**
     * 音频外设的类型标识
     * @see com.tencent.blackkey.backend.frameworks.media.bluetooth.AudioRouteManager.GearType
     */
    @AudioRouteManager.GearType
    public int gearType;

    /**
     * 用于显示的设备名称
     *
     * 根据不同的路由类型会有所不同:
     * * 蓝牙路由, 蓝牙外设的名称
     * * 其他, 手机的品牌名称
     */
    public String name;

    /**
     * 对应的设备型号
     * 当路由类型为蓝牙时, 表示蓝牙外设的名称
     * 其他情况下, 为手机的型号
     */
    public String model;

    /**
     * 地址
     * 用来在用户配置中区分不同的AudioRoute
     * 蓝牙路由时为BluetoothDevice的地址
     */
    public String address;

    /**
     * Leaves gearType at 0 and all three strings null until the caller fills them.
     */
    public AudioRouteInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioRouteInfo audioRouteInfo = (AudioRouteInfo) o;

        if (gearType != audioRouteInfo.gearType) return false;
        // Null-safe comparison: two null names count as equal, while null against a non-null name
        // does not.
        if (name != null ? !name.equals(audioRouteInfo.name) : audioRouteInfo.name != null)
            return false;
        if (model != null ? !model.equals(audioRouteInfo.model) : audioRouteInfo.model != null)
            return false;
        return address != null ? address.equals(audioRouteInfo.address) : audioRouteInfo.address == null;

    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, with null as 0, so objects that are equal always
        // get equal hashes.
        int result = gearType;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    /**
     * Copies the string references as they are; a null argument throws NullPointerException.
     */
    void copyFrom(AudioRouteInfo audioRouteInfo) {
        gearType = audioRouteInfo.gearType;
        name = audioRouteInfo.name;
        model = audioRouteInfo.model;
        address = audioRouteInfo.address;
    }

    /* Parcelable */
    protected AudioRouteInfo(Parcel in) {
        // Must match the write order in writeToParcel, or the values land in the wrong fields.
        gearType = in.readInt();
        name = in.readString();
        model = in.readString();
        address = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gearType);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(address);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<AudioRouteInfo> CREATOR = new Creator<AudioRouteInfo>() {
        @Override public AudioRouteInfo createFromParcel(Parcel in) {
            return new AudioRouteInfo(in);
        }

        @Override public AudioRouteInfo[] newArray(int size) {
            return new AudioRouteInfo[size];
        }
    };
}
