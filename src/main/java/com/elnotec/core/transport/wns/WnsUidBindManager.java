/*
 * Binds the stored WNS uid through WnsApiManager once WNS has reported ready and a non-empty uid
 * is present.
 */
package com.elnotec.core.transport.wns;

import android.text.TextUtils;
import android.util.Log;

class WnsUidBindManager {
   private static final WnsApiManager wnsApiManager = WnsApiManager.getInstance();
   private static volatile boolean sIsWnsReady;
   private static volatile String wnsUid;

   public static synchronized void onWnsReady() {
      Log.i("WnsUidBindManager", "sIsWnsReady:" + sIsWnsReady);
      sIsWnsReady = true;
      bindUidIfReady();
   }

   /**
    * Returns whether bindUid was called; nothing happens while the uid is empty or before
    * onWnsReady.
    */
   private static boolean bindUidIfReady() {
      if(!TextUtils.isEmpty(wnsUid) && sIsWnsReady) {
    	  wnsApiManager.bindUid(wnsUid);
         return true;
      } else {
         return false;
      }
   }
}
