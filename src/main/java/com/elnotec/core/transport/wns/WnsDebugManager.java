/*
 * Keeps a debug server address and a debug flag for the WNS transport in a private
 * SharedPreferences file, loading them once when the singleton is first built and writing each
 * change back. applyDebugAddress picks an address by mode and hands it to setServerAddress, which
 * validates the address before storing it.
 */
package com.elnotec.core.transport.wns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.cyclone.CycloneLog;

class WnsDebugManager {
   private static WnsDebugManager instance;
   private String ip;
   private int port;
   private boolean mIsDebug;
   private final SharedPreferences prefs;

   private WnsDebugManager(Context context) {
      this.prefs = context.getSharedPreferences("WnsDebugManager", Context.MODE_PRIVATE);
      this.mIsDebug = this.prefs.getBoolean("PREF_KEY_WNS_DEBUG", false);
      this.ip = this.prefs.getString("PREF_KEY_WNS_DEBUG_IP", "203.0.113.10");
      this.port = this.prefs.getInt("PREF_KEY_WNS_DEBUG_PORT", 80);
   }

   /**
    * The context is used only on the first call; later calls return the existing instance whatever
    * context they pass.
    */
   public static synchronized WnsDebugManager getInstance(Context context) {
      if(instance == null) {
         instance = new WnsDebugManager(context);
      }

      return instance;
   }

   public void setDebugEnabled(int flag) {
      this.mIsDebug = flag != 0;
      this.prefs.edit().putBoolean("PREF_KEY_WNS_DEBUG", this.mIsDebug).apply();
   }

   // mode 0 clears the address, mode 3 keeps the given one, any other mode uses the default
   public void applyDebugAddress(int mode, String ip, int port) {
		switch (mode) {
		case 0:
			ip = null;
			port = 0;
			break;
		case 3:
			break;
		default:
			ip = "203.0.113.10";
			port = 80;
			break;
		}
	   // Mode 0 passes null and 0, which setServerAddress replaces with the default, so mode 0 and
	   // any unknown mode both end at the default address.
	   this.setServerAddress(ip, port);
   }

   public void setServerAddress(String ip, int port) {
	  CycloneLog.logger.i("WnsDebugManager", "ip:" + ip + " port:" + port);
      // An empty ip or a port of zero or less, for example ("", 8080), stores the default pair
      // instead.
      if (!TextUtils.isEmpty(ip) && port > 0) {
         this.ip = ip;
         this.port = port;
      } else {
         this.ip = "203.0.113.10";
         this.port = 80;
      }

      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putString("PREF_KEY_WNS_DEBUG_IP", this.ip);
      editor.putInt("PREF_KEY_WNS_DEBUG_PORT", this.port);
      editor.apply();
   }

   public String getIp() {
      return this.ip;
   }

   public int getPort() {
      return this.port;
   }
}
