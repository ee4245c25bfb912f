/*
 * Hands out backup hosts for retries, each at most once per request. The constructor shuffles the
 * host values into an insertion-ordered flag map, so each instance tries them in a random but
 * fixed order. recordUrl marks the host just tried as used, and replaceHost puts the first unused
 * host into the URL. replaceHost returns "" once it has been called as many times as urlMap has
 * entries.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.text.TextUtils;

import com.tencent.qqmusic.module.common.url.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UrlRotator {
   /**
    * Keys are urlMap values; duplicate values collapse into one key, so urlCount can exceed the
    * number of distinct hosts.
    */
   private final Map<String, Boolean> usedFlags = new LinkedHashMap<>();
   private final Map<String, String> urlMap;
   private final int urlCount;
   /**
    * Counts every replaceHost call, including ones that returned "".
    */
   private int attemptCount = 0;

   public UrlRotator(Map<String, String> urlMap) {
      this.urlMap = urlMap;
      this.urlCount = urlMap.size();

      List<String> values = new ArrayList<>(urlMap.values());
      Collections.shuffle(values);
      for(String value : values) {
         this.usedFlags.put(value, Boolean.valueOf(false));
      }

   }

   public void recordUrl(String url, String area) {
      String domain = UrlUtils.extractDomain(url);
      if(!TextUtils.isEmpty(domain)) {
         // Tries the host mapped to the area first, then the URL's own domain, then, once a swap
         // has been attempted, the first unused host, so a failure still uses up a host when
         // neither of the first two matches.
         String areaUrl = this.getUrlByKey(area);
         boolean recorded = false;
         if(!TextUtils.isEmpty(areaUrl)) {
            recorded = this.markUrlUsed(areaUrl);
         }

         if(!recorded) {
            recorded = this.markUrlUsed(domain);
         }

         if(!recorded && this.attemptCount != 0) {
            this.markUrlUsed(this.pickUnusedUrl());
         }

      }
   }

   private String getUrlByKey(String key) {
      // A missing or empty key yields "", which markUrlUsed rejects.
      return !TextUtils.isEmpty(key) && this.urlMap.containsKey(key)?this.urlMap.get(key):"";
   }

   private boolean markUrlUsed(String url) {
      // Returns false for unknown or already used hosts, so recordUrl moves on to its next
      // candidate.
      if(!TextUtils.isEmpty(url) && this.usedFlags.containsKey(url) && !this.usedFlags.get(url).booleanValue()) {
         this.usedFlags.put(url, Boolean.valueOf(true));
         return true;
      } else {
         return false;
      }
   }

   public String replaceHost(String url) {
      // The post-increment counts this call even when it fails; e.g. with 2 entries the third call
      // returns "".
      if(this.urlCount <= this.attemptCount++) {
         return "";
      } else {
         String domain = UrlUtils.extractDomain(url);
         // The chosen host is not marked here; it is marked only by the next recordUrl call.
         String newDomain = this.pickUnusedUrl();
         // replaceFirst treats the domain as a regular expression and replaces only its first
         // match; "" when either domain is empty.
         return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(newDomain)?url.replaceFirst(domain, newDomain):"";
      }
   }

   private String pickUnusedUrl() {
      for(Map.Entry<String, Boolean> entry : this.usedFlags.entrySet()) {
         if(!entry.getValue().booleanValue()) {
            return entry.getKey();
         }
      }

      // Returns "" once every host is flagged as used.
      return "";
   }
}
