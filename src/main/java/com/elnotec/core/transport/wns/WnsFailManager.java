/*
 * Counts consecutive failures reported by request executors. Once the count reaches failLimit, it
 * notifies every ServiceListener registered with the error mapper, saves the time in Prefs and
 * starts counting again. A reported code that is not counted clears the count, so only an unbroken
 * run of countable failures triggers the notice. A network listener, registered once in the
 * constructor, stamps lastDisconnectTime on each disconnect or new connection.
 */
package com.elnotec.core.transport.wns;

import android.content.Context;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.elnotec.builder.monitor.ServiceListener;
import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.prefs.Prefs;

import java.util.ArrayList;

class WnsFailManager {
   private static volatile WnsFailManager instance;
   private long lastDisconnectTime = -1L;
   private long failedTime;
   private int failCount = 0;
   private int failLimit = 30;
   private final ArrayList<Integer> failCodes = new ArrayList<>();

   private WnsFailManager() {
      Context context = Cyclone.env.context;
      // The last notified failure time survives restarts through Prefs and starts at 0 when it was
      // never saved.
      this.failedTime = Prefs.get("PREF_NAME").getLong("PREF_KEY_FAILED_TIME", 0L);
      registerNetworkListener();
   }

   private void registerNetworkListener() {
      NetworkManager.getNetworkObserver().register(new NetworkListener() {
         @Override
         public void onDisconnect() {
            WnsFailManager.this.markDisconnected();
         }

         @Override
         public void onWifiConnected() {
            WnsFailManager.this.markDisconnected();
         }

         @Override
         public void onMobileConnected() {
            WnsFailManager.this.markDisconnected();
         }
      });
   }

   public static synchronized WnsFailManager getInstance() {
      if(instance == null) {
         instance = new WnsFailManager();
      }

      return instance;
   }

   private void markDisconnected() {
      this.lastDisconnectTime = System.currentTimeMillis();
   }

   private synchronized void resetFailures() {
	   CycloneLog.logger.i("WnsFailManager", "clearFail");
      this.failCount = 0;
      this.failCodes.clear();
   }

   /**
    * Runs under the instance lock, so the count and the code list grow together; with the limit of
    * 30, the thirtieth counted failure calls notifyWnsFail while the lock is still held.
    */
   private synchronized void recordFail(long time, int code) {
      ++this.failCount;
      this.failCodes.add(code);
      CycloneLog.logger.i("WnsFailManager", "[reportFailOnce] time:" + time + " ec:" + code + " count:" + this.failCount + " limit:" + this.failLimit);
      if(this.failCount >= this.failLimit) {
         this.notifyWnsFail();
      }

   }

   private void notifyWnsFail() {
	   CycloneLog.logger.e("WnsFailManager", "onWnsFail");
      // Listeners receive the failCodes list itself, which resetFailures clears right after the
      // dispatch.
      Cyclone.status.errorMapper.listeners.dispatch(new Consumer<ServiceListener>() {
         @Override
         public void handle(ServiceListener listener) {
            listener.onFail(WnsFailManager.this.failCodes);
         }
      });
      this.failedTime = System.currentTimeMillis();
      Prefs.get("PREF_NAME").setLong("PREF_KEY_FAILED_TIME", this.failedTime);
      this.resetFailures();
   }

   /**
    * Returns true when the code was counted; for example, 29 counted failures followed by code 0
    * leave the count at 0 and return false.
    */
   boolean reportFail(int code) {
      boolean shouldCount = shouldCountFail(code);
      if(shouldCount) {
         this.recordFail(System.currentTimeMillis(), code);
      } else {
         this.resetFailures();
      }

      return shouldCount;
   }

   private static boolean shouldCountFail(int code) {
      // Network type 1000, which execute treats as a broken network, makes every code uncountable,
      // so failures while offline reset the run.
      return NetworkManager.getNetworkObserver().getNetWorkType() != 1000 && !ObjectUtils.contains(code, 0, -602, -809);
   }
}
