/*
 * Holds the parsed result of a batched module request. It keeps an overall code, a server
 * timestamp, and a map from module key to per-module code and JSON data. The extra bundle and
 * startTimestamp fields are set by other code after parsing. The map is a ConcurrentHashMap, so
 * items can be read and added from different threads. Lookup by module and method joins the two
 * with RequestKeys.joinKey, so stored keys must be in that joined form. Parcelling writes code,
 * timestamp, the module count, then each key followed by its item. The private Parcel constructor
 * reads them back in the same order. The extra bundle and startTimestamp are not included in the
 * parcel.
 */
package com.tencent.qqmusiccommon.cgi.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.request.RequestKeys;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleResponse implements Parcelable {
    public int code;
    public Bundle extra;
    public long timestamp;
    public long startTimestamp;

    private final Map<String, ModuleItem> modules;

    ModuleResponse() {
        this.modules = new ConcurrentHashMap<>();
    }

    /**
     * The read order must mirror writeToParcel exactly: code, timestamp, count, then key/item
     * pairs.
     */
    private ModuleResponse(Parcel in) {
        code = in.readInt();
        timestamp = in.readLong();
        int modSize = in.readInt();
        modules = new ConcurrentHashMap<>();
        for (int i=0; i<modSize; i++) {
            // The key is read before its item, matching the write order; swapping these would
            // corrupt every entry after the first.
            modules.put(in.readString(), new ModuleItem(in));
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
        // The count is written ahead of the entries so the reading constructor knows how many
        // key/item pairs to consume.
        dest.writeInt(modules.size());
        for (Map.Entry<String, ModuleItem> e : modules.entrySet()) {
            dest.writeString(e.getKey());
            e.getValue().writeToParcel(dest);
        }
    }

    void putModule(String key, ModuleItem item) {
        modules.put(key, item);
    }

    public Map<String, ModuleItem> getModules() {
        // Returns the live map itself, so callers see later putModule calls and any changes they
        // make are shared.
        return modules;
    }

    public Map<String, ModuleItem> getItems() {
        return getModules();
    }

    public ModuleItem getItem(String module, String method) {
        return getModule(module, method);
    }

    public ModuleItem getModule(String module, String method) {
        // Returns null when no item was stored under the joined key.
        return modules.get(RequestKeys.joinKey(module, method));
    }

    public static final Creator<ModuleResponse> CREATOR = new Creator<ModuleResponse>() {
        public ModuleResponse createFromParcel(Parcel in) {
            return new ModuleResponse(in);
        }

        public ModuleResponse[] newArray(int size) {
            return new ModuleResponse[size];
        }
    };

    public static class ModuleItem {
        ModuleItem() {
        }

        private ModuleItem(Parcel in) {
            // A leading 1 means a JSON string follows; 0 means data was null and only the code
            // comes next.
            if (in.readInt() == 1) {
                // Data travels as a JSON string and is re-parsed here.
                data = GsonHelper.safeToJsonObject(in.readString());
            }
            code = in.readInt();
        }

        private void writeToParcel(Parcel out) {
            boolean hasData = data != null;
            out.writeInt(hasData ? 1 : 0);
            if (hasData) {
                out.writeString(GsonHelper.toJsonString(data));
            }
            out.writeInt(code);
        }

        /**
         * Defaults to 1000008, the same value the parser uses for a missing code.
         */
        public int code = 1000008;
        public JsonObject data;
    }
}
