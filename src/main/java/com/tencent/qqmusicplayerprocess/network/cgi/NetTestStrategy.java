/*
 * Probes connectivity after a failed CGI request and rewrites the error code to reflect which
 * probes failed. testNetwork may probe up to three tiers in order: a host-specific test URL (or
 * the default one), then the default test URL if the first failed, then every third-party URL for
 * cmd 400 requests. The probe results select a permission-denied, no-connection,
 * all-probes-failed, WNS-offset or HTTP code. The return value is the first probe's success, or
 * the cached default result when no probe ran.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.domain.DomainSwitchItem;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusicplayerprocess.network.PermissionDeniedManager;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.tencent.qqmusiccommon.util.NetworkConnectTestCache;
import com.tencent.qqmusiccommon.util.NetworkConnectTestCache.ConnectTestResult;

public class NetTestStrategy {
   public static boolean testNetwork(NetworkRequest2 request, NetworkException error) {
      int type = NetworkManager.getNetworkObserver().getNetWorkType();
      // network type 1000 means there is no connection
      boolean isConnected = type != 1000;
      boolean isConnError = NetworkCodeHelper.isConnectError(error.errorCode);
      // Status -1 means no HTTP status was received, so any real status counts as a server error
      // and rules out probing.
      boolean isServerError = error.networkResponse != null && error.networkResponse.statusCode != -1;
      boolean testNet = false;
      ConnectTestResult netTest = NetworkConnectTestCache.defaultResult;
      // Probing needs a connection, an error code that is neither a connect error nor a server
      // error, and a broken-net or WNS code; otherwise netTest stays at defaultResult.
      if(!isConnError && !isServerError && isConnected && isNetworkErrorCode(error.errorCode)) {
         String testUrl = getNetTestUrl(request);
         // testNet notes that the default URL was already used, so the second tier reuses that
         // result without fetching it again.
         testNet = TextUtils.isEmpty(testUrl);
         if(testNet) {
            testUrl = Cyclone.config.defaultTestUrl;
         }

         netTest = NetworkConnectTestCache.fetchUrl(testUrl);
         request.logD("CgiNetTestStrategy", "[formatError] end test host by " + testUrl + ", code:" + netTest.code + " status:" + netTest.httpStatus);
      }

      boolean netTestResult = netTest.isSuccess();
      ConnectTestResult imgTest;
      if(testNet) {
         imgTest = netTest;
      } else if(!netTestResult) {
         imgTest = NetworkConnectTestCache.fetchUrl(Cyclone.config.defaultTestUrl);
         request.logD("CgiNetTestStrategy", "[formatError] end test img, code:" + netTest.code + " status:" + netTest.httpStatus);
      } else {
         imgTest = NetworkConnectTestCache.defaultResult;
      }

      boolean imgTestResult = imgTest.isSuccess();
      boolean thirdTestResult = imgTestResult;
      // Third-party probes run only for cmd 400 after the second tier fails; otherwise
      // thirdTestResult copies imgTestResult.
      if(!imgTestResult && request.requestSpec.cmd == 400) {
         thirdTestResult = testThirdParties(request);
         request.logD("CgiNetTestStrategy", "[formatError] end test third:" + thirdTestResult);
      }

      // Priority: permission denied on the first probe, then no connection, then a failed first
      // probe; if the first probe succeeded, the code is left unchanged.
      if(RequestSender.isPermissionDenied(netTest.exception)) {
         error.errorCode = 1100010;
         PermissionDeniedManager.getInstance().recordPermissionDenied();
      } else if(!isConnected) {
         error.errorCode = 1100008;
         request.logW("CgiNetTestStrategy", "[formatError] connection is broken.");
      } else if(!netTestResult) {
         // If the third parties also failed, the code is 1100017; if they were reachable, WNS
         // requests shift the existing code by the adapter offset and other requests get 1100016.
         if(!thirdTestResult) {
            error.errorCode = 1100017;
         } else if(request.usesWns()) {
            error.errorCode += Cyclone.adapter.wns.wnsCodeOffset;
         } else {
            error.errorCode = 1100016;
         }

         request.logW("CgiNetTestStrategy", "[formatError] test broken, imgTest:" + imgTestResult);
      }

      return netTestResult;
   }

   private static boolean testThirdParties(NetworkRequest2 request) {
      // Stops at the first failing URL; an empty list counts as success.
      for(String url : Cyclone.config.thirdPartyTestUrls) {
         request.logD("CgiNetTestStrategy", "[testThird] start:" + url);
         ConnectTestResult result = NetworkConnectTestCache.fetchUrl(url);
         request.logD("CgiNetTestStrategy", "[testThird] end, code:" + result.code);
         if(!result.isSuccess()) {
            return false;
         }
      }

      return true;
   }

   private static boolean isNetworkErrorCode(int errorCode) {
      return NetworkCodeHelper.isNetBroken(errorCode) || NetworkCodeHelper.isWnsError(errorCode);
   }

   private static String getNetTestUrl(NetworkRequest2 request) {
      // Returns null when the request's domain has no switch item or the item has no conTest URL.
      String domain = UrlUtils.extractDomain(request.requestSpec.args.getHttpUrl());
      DomainSwitchItem item = Cyclone.config.domainSwitchMap.get(domain);
      if(item == null) {
         return null;
      } else {
         String oriTestUrl = item.conTest;
         if(TextUtils.isEmpty(oriTestUrl)) {
            return null;
         } else {
            int type = CgiConfig.getHostType();
            // With host type 0 conTest is used unchanged; otherwise its domain is swapped for the
            // host CgiConfig picks, falling back to conTest when none is picked.
            if(type == 0) {
               return oriTestUrl;
            } else {
               domain = CgiConfig.pickHost(type, item);
               if(TextUtils.isEmpty(domain)) {
                  return oriTestUrl;
               } else {
                  // String.replace swaps every occurrence of the domain text in the URL, not just
                  // the host part.
                  String realTestUrl = oriTestUrl.replace(UrlUtils.extractDomain(oriTestUrl), domain);
                  request.logD("CgiNetTestStrategy", "[getNetTestUrl] format [" + oriTestUrl + "] to [" + realTestUrl + "]");
                  return realTestUrl;
               }
            }
         }
      }
   }
}
