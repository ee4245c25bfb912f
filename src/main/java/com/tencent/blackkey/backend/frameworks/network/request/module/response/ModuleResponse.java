/*
 * Parcelable result of a modular server response: a top-level code and timestamp plus a map from
 * module key to an entry holding that module's JSON data and code. writeToParcel sends code,
 * timestamp, entry count, then each key followed by its entry, and the private Parcel constructor
 * reads them back in that same order. Entry data crosses as a JSON string and is parsed again on
 * the receiving side.
 */
package com.tencent.blackkey.backend.frameworks.network.request.module.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.tencent.blackkey.common.utils.GsonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通用数据解析模块，用于支持不同模块差异化的json数据解析
 */
public class ModuleResponse implements Parcelable {
    /**
     * ConcurrentHashMap accepts no null keys or values and does not keep insertion order, so
     * entries may be written in any order.
     */
    private final Map<String, ModuleEntry> modules = new ConcurrentHashMap<>();
    /**
     * 服务器返回code
     */
    public int code;
    /**
     * 服务器返回的timestamp时间
     */
    public long timestamp;

    ModuleResponse() {

    }

    static public class ModuleEntry {
        public JsonObject data;
        /**
         * An entry whose code is never set keeps this default, and it survives the parcel round
         * trip.
         */
        public int code = 1000008;

        ModuleEntry() {

        }

        private ModuleEntry(Parcel in) {
            // The 1/0 flag lets an entry without data skip the JSON string entirely.
            boolean hasData = in.readInt() == 1;
            if (hasData) {
                String dataJson = in.readString();
                data = GsonHelper.parseToJsonObject(dataJson);
            }
            code = in.readInt();
        }

        private void writeToParcel(Parcel dest) {
            boolean hasData = data != null;
            dest.writeInt(hasData ? 1 : 0);
            if (hasData) {
                dest.writeString(GsonHelper.toJson(data));
            }
            dest.writeInt(code);
        }
    }

    private ModuleResponse(Parcel in) {
        this.code = in.readInt();
        this.timestamp = in.readLong();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            ModuleEntry entry = new ModuleEntry(in);
            modules.put(key, entry);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeLong(timestamp);
        dest.writeInt(modules.size());
        for (Map.Entry<String, ModuleEntry> entry : modules.entrySet()) {
            dest.writeString(entry.getKey());
            entry.getValue().writeToParcel(dest);
        }
    }


    public static final Parcelable.Creator<ModuleResponse> CREATOR = new Parcelable.Creator<ModuleResponse>() {

        @Override
        public ModuleResponse createFromParcel(Parcel source) {
            return new ModuleResponse(source);
        }

        @Override
        public ModuleResponse[] newArray(int size) {
            return new ModuleResponse[size];
        }
    };
}
