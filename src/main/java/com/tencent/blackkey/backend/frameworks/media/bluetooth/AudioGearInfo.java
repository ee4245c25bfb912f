/*
 * Holds one audio output device's kind (gearType), brand, model and address, and lets it be sent
 * through a Parcel and compared by value. The Parcel constructor and writeToParcel must read and
 * write the four fields in the same order: the int first, then the three strings. equals and
 * hashCode both cover all four fields and treat null strings safely, so two instances with equal
 * fields count as equal. AudioRouteManager relies on this value equality to skip updates that
 * repeat the current device, and the same class is also rebuilt from JSON by GearInfoStore.
 */
package com.tencent.blackkey.backend.frameworks.media.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙设备的等级类型。
 * 此外这个类会用于存在外部的设备的数据存储，注意数据兼容问题。主要关系到 Gson 的序列化。
 */
public class AudioGearInfo implements Parcelable {

    /**
     * 1: 耳机（有线或蓝牙），2: 车载，3: 扬声器
     */
    public int gearType;
    public String brand;
    public String model;
    public String address;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<AudioGearInfo> CREATOR = new Creator() {
        @Override
        public AudioGearInfo createFromParcel(Parcel source) {
            return new AudioGearInfo(source);
        }

        @Override
        public AudioGearInfo[] newArray(int size) {
            return new AudioGearInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AudioGearInfo that = (AudioGearInfo) o;

        if (gearType != that.gearType) {
            return false;
        }
        if (brand != null ? !brand.equals(that.brand) : that.brand != null) {
            return false;
        }
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        return address != null ? address.equals(that.address) : that.address == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, with 0 for each null string; for example gearType 3
        // with all strings null gives 3, 93, 2883, then 89373.
        int result = gearType;
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    /**
     * Leaves gearType at 0 and every string null; callers fill the public fields directly
     * afterwards.
     */
    public AudioGearInfo() {
    }

    /**
     * 拷贝一个音频设备的基本信息。
     *
     * @param other 另外一个设备信息，不会引用此对象，是深拷贝。
     */
    void copyFrom(AudioGearInfo other) {
        // Overwrites this instance in place, so a holder of this object keeps the same reference
        // while its fields take the other object's values.
        gearType = other.gearType;
        brand = other.brand;
        model = other.model;
        address = other.address;
    }

    protected AudioGearInfo(Parcel in) {
        // Must mirror writeToParcel exactly, or every later field is read from the wrong slot.
        this.gearType = in.readInt();
        this.brand = in.readString();
        this.model = in.readString();
        this.address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gearType);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.address);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
