package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The block messages of the song switch by their id (a song's download status), as the server's
 * alert config module sends them (method GetBlockConfig: {messages: {id: text}}).
 */
public final class BlockConfig {
    public static final BlockConfig INSTANCE = new BlockConfig();
    private static final String METHOD = "GetBlockConfig";
    private final Map<Integer, String> messages = new HashMap<>();

    private BlockConfig() {
    }

    public final void init(AppContext appContext) {
        RequestSingleKt.requestSingle(MusicRequests.createSimple(FetchAlertConfig.MODULE, METHOD).buildRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    ModuleResponse.ModuleItem item = response.getItem(FetchAlertConfig.MODULE, METHOD);
                    if (item == null || item.code != 0 || item.data == null || !item.data.has("messages")) {
                        return;
                    }
                    JsonObject data = item.data.getAsJsonObject("messages");
                    synchronized (messages) {
                        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                            messages.put(Integer.valueOf(entry.getKey()), entry.getValue().getAsString());
                        }
                    }
                }, error -> AppLogger.INSTANCE.e("BlockConfig", "[init] ", error));
    }

    /** The message of this block id; null when the server sent none. */
    public final String getMessage(int id) {
        synchronized (messages) {
            return messages.get(id);
        }
    }
}
