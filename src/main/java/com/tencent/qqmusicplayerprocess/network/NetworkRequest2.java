/*
 * Describes one outgoing request and starts it through MusicRequests. The constructor assigns the
 * request and trace ids, adds the traceid header and takes the URLs from UrlConfig. The other
 * settings are public fields or chained setters that return this; send passes the finished object
 * on.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.Bundle;
import android.util.SparseArray;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.ids.SeqIdGenerator;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusicplayerprocess.network.request.RetryPolicy;
import com.tencent.qqmusicplayerprocess.network.request.SongListHomeRootCell;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkLog;

import kotlin.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对外网络请求定义以及发起器
 */
public class NetworkRequest2 {

    public final String traceId;
    public final int cmd;
    public final int formattedCmd;
    public final UrlConfig args;
    public final int requestId;
    /**
     * the parsed url from args
     */
    public String finalUrl;
    public long cid = -1;
    public int method = 1;
    public String content = null;
    public byte[] body = null;
    public ModuleRequestArgs moduleArgs = null;
    public RequestContentProvider contentProvider = null;
    public int priority = 2;
    public int connectTimeout = -1;
    public int readTimeout = -1;
    public boolean useCache = false;
    public boolean useSsl = false;
    public boolean allowRetry = false;
    public boolean forceHttp = false;
    public boolean debugMode = false;
    public boolean logEnabled = true;
    public Bundle extras;
    public HashMap<String, String> params = new HashMap<>();
    public Map<String, String> headers = null;
    public List<RetryPolicy> batchRequests = null;
    public SparseArray<List<SongListHomeRootCell>> fieldGroups = null;
    public String baseUrl;

    /**
     * Field initializers, including headers = null, run before this body, so the traceid header
     * added here is kept. addHeader creates the map on first use.
     */
    public NetworkRequest2(int cmd, UrlConfig innerRequest) {
        Pair<Integer, String> rid = SeqIdGenerator.INSTANCE.nextId();
        this.requestId = rid.getFirst();
        this.traceId = rid.getSecond();
        addHeader("traceid", this.traceId);

        this.cmd = cmd;
        this.args = innerRequest;
        this.baseUrl = innerRequest.getWnsUrl();
        this.finalUrl = innerRequest.getResolvedHttpUrl();
        // Stored value is either -1 or whatever innerRequest.getTimeout() returns; see formatCmd.
        this.formattedCmd = formatCmd(cmd, innerRequest.getTimeout(), requestId);
    }

    /**
     * The single-argument form uses cmd 200.
     */
    public NetworkRequest2(UrlConfig args) {
        this(200, args);
    }

    public NetworkRequest2 setMethod(int method) {
        this.method = method;
        return this;
    }

    public NetworkRequest2 setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Sets the connect and read timeouts to the same value.
     */
    @Deprecated
    public NetworkRequest2 setTimeout(int timeout) {
        return setTimeouts(timeout, timeout);
    }

    public NetworkRequest2 setTimeouts(int connect, int read) {
        this.connectTimeout = connect;
        this.readTimeout = read;
        return this;
    }

    /**
     * Throws RuntimeException when the module request has no items, so an empty module batch is
     * never stored.
     */
    public NetworkRequest2 setModuleContent(ModuleRequestArgs moduleRequestArgs) {
        if (moduleRequestArgs.getItems().isEmpty()) {
            throw new RuntimeException("[setModuleContent] empty module request, check your logic");
        }
        this.moduleArgs = moduleRequestArgs;
        return this;
    }

    public NetworkRequest2 setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public NetworkRequest2 setCid(long cid) {
        this.cid = cid;
        return this;
    }

    public NetworkRequest2 putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Keeps any existing value, so an earlier putParam wins over this call.
     */
    public NetworkRequest2 putParamIfAbsent(String key, String value) {
        if (!params.containsKey(key)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Always returns true, whether or not the key was present.
     */
    public boolean removeParam(String key) {
        params.remove(key);
        return true;
    }

    public NetworkRequest2 addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public NetworkRequest2 markForceHttp() {
        forceHttp = true;
        return this;
    }

    /**
     * With cmd 400 and needModuleGZip off, the result is -1 and a log line is written; in every
     * other case cmdInConfig is returned unchanged.
     */
    private static int formatCmd(int cmd, int cmdInConfig, int requestId) {
        if (cmd == 400 && !Cyclone.config.needModuleGZip) {
            NetworkLog.logInfoWithRid(requestId, "RequestArgs", "[formatSkip] to common by debug, origin:" + cmdInConfig);
            return -1;
        }
        return cmdInConfig;
    }

    /**
     * Returns what MusicRequests.send returns; the result reaches listener later through onResult.
     */
    public int send(OnResultListener listener) {
        return MusicRequests.send(this, listener);
    }


}
