/*
 * Gathers keyed ModuleRequestItem entries into one request body. It can be sent across processes
 * as a Parcelable and turned into a CgiRequest. Callers start from create(), add items one by one,
 * and then call buildRequest. buildRequest picks the configured module endpoint, or the backup
 * endpoint when useBackupHost is set. Only the item map is written to a parcel.
 */
package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.lordaren.cyclone.CycloneHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleRequest implements Parcelable {
    /**
     * Keyed by each item's own key. A ConcurrentHashMap rejects null keys and values, and adding a
     * second item with the same key replaces the first.
     */
    private final Map<String, ModuleRequestItem> items = new ConcurrentHashMap<>();

    private String moduleName = null;
    private boolean useBackupHost = false;

    private ModuleRequest() {
    }

    private ModuleRequest(Parcel in) {
        int size = in.readInt();
        // Each item is still read even when its key is null, so the parcel stays aligned for the
        // entries that follow.
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            ModuleRequestItem item = ModuleRequestItem.readFromParcel(in);
            if (key != null) {
                items.put(key, item);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count followed by key/item pairs, which is the layout the Parcel constructor
        // reads back.
        dest.writeInt(items.size());
        for (Map.Entry<String, ModuleRequestItem> pair : items.entrySet()) {
            dest.writeString(pair.getKey());
            pair.getValue().writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModuleRequest> CREATOR = new Creator<ModuleRequest>() {
        @Override
        public ModuleRequest createFromParcel(Parcel in) {
            return new ModuleRequest(in);
        }

        @Override
        public ModuleRequest[] newArray(int size) {
            return new ModuleRequest[size];
        }
    };

    public static ModuleRequest create() {
        return new ModuleRequest();
    }

    public ModuleRequest addItem(ModuleRequestItem item) {
        // The module is filled in before the item is stored, and only when the item has none of
        // its own.
        fillModuleName(item);
        putItem(item.getKey(), item);
        return this;
    }

    private CgiRequest toNetworkRequest(CgiUrl cgiUrl) {
        return new CgiRequest(400, cgiUrl)
                .setModuleContent(this);
    }

    public CgiRequest buildRequest() {
        // The backup endpoint is also marked session-free; the primary endpoint is sent unchanged.
        return useBackupHost
                ? toNetworkRequest(CycloneHolder.config.backupModuleCgiUrl).markSessionFree()
                : toNetworkRequest(CycloneHolder.config.moduleCgiUrl);
    }

    public Map<String, ModuleRequestItem> getItems() {
        return items;
    }

    private void putItem(String key, ModuleRequestItem item) {
        items.put(key, item);
    }

    private void fillModuleName(final ModuleRequestItem item) {
        if (item.module == null) {
            item.setModule(moduleName);
        }
    }

}
