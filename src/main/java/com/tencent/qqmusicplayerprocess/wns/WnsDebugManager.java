/*
 * Holds the debug host choice for the service client, made of a debug flag plus an ip and port,
 * persisted in private SharedPreferences so it survives restarts. The constructor loads the saved
 * values or the defaults. setHostType maps a host type to a flag and an address, and
 * setDebugAddress stores an address, falling back to the defaults for bad input. WnsApiManager
 * reads isDebug and the address to decide what it passes to the service.
 */
package com.tencent.qqmusicplayerprocess.wns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.cyclone.CycloneLog;

/**
 * WNS 调试管理
 */
public class WnsDebugManager {

    private static final String DEFAULT_DEBUG_IP = "203.0.113.11";
    private static final int DEFAULT_DEBUG_PORT = 80;

    private boolean mIsDebug;
    private final SharedPreferences prefs;
    private String debugIp;
    private int debugPort;

    private static WnsDebugManager instance;

    private WnsDebugManager(Context context) {
        prefs = context.getSharedPreferences("WnsDebugManager", Context.MODE_PRIVATE);
        mIsDebug = prefs.getBoolean("PREF_KEY_WNS_DEBUG", false);
        debugIp = prefs.getString("PREF_KEY_WNS_DEBUG_IP", DEFAULT_DEBUG_IP);
        debugPort = prefs.getInt("PREF_KEY_WNS_DEBUG_PORT", DEFAULT_DEBUG_PORT);
    }

    /**
     * Preferences come from the context given on the first call; contexts passed later are
     * ignored.
     */
    public static synchronized WnsDebugManager getInstance(Context context) {
        if (instance == null) {
            instance = new WnsDebugManager(context);
        }
        return instance;

    }

    public boolean isDebug() {
        return mIsDebug;
    }

    /**
     * Types 1 and 2 turn debug on with the default address. Type 0 turns debug off and resets the
     * stored address to the defaults. Type 3 turns debug on in memory only, without saving the
     * flag. Any other value is logged and changes nothing.
     */
    public void setHostType(int hostType) {
        String ip;
        int port;
        switch (hostType) {
            case 0://正式网
                ip = null;
                port = 0;
                mIsDebug = false;
                break;
            case 1:
                ip = DEFAULT_DEBUG_IP;
                port = 80;
                mIsDebug = true;
                break;
            case 2:
                ip = DEFAULT_DEBUG_IP;
                port = 80;
                mIsDebug = true;
                break;
            case 3://自定义网络
                mIsDebug = true;
                //ip，port由其他接口设置
                return;
            default:
                CycloneLog.logger.e("WnsDebugManager", String.format("[invalid host type][HostType=%d]", hostType));
                return;
        }
        setDebugAddress(ip, port);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_KEY_WNS_DEBUG", mIsDebug);
        editor.apply();
    }

    public void setDebugAddress(String ip, int port) {
        CycloneLog.logger.i("WnsDebugManager","ip:" + ip + " port:" + port);
        // An empty ip, or a port of zero or below, resets both to the defaults; for example,
        // (null, 0) from host type 0 does this.
        if (TextUtils.isEmpty(ip) || port <= 0) {
            debugIp = DEFAULT_DEBUG_IP;
            debugPort = DEFAULT_DEBUG_PORT;
        } else {
            debugIp= ip;
            debugPort = port;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREF_KEY_WNS_DEBUG_IP", debugIp);
        editor.putInt("PREF_KEY_WNS_DEBUG_PORT", debugPort);
        editor.apply();
    }

    public String getDebugIp() {
        return debugIp;
    }

    public int getDebugPort() {
        return debugPort;
    }
}
