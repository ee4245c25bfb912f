/*
 * Settings cell showing a text with an optional link URL; hasUrl is worked out once, at
 * construction.
 */
package com.tencent.qqmusiccall.frontend.usecase.settings;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

public class SettingTextItem extends BaseCell {
   private final boolean hasUrl;
   private final String text;
   private final String url;

   public SettingTextItem(String text, String url) {
      super(0L, 1, null);
      Intrinsics.checkParameterIsNotNull(text, "text");
      Intrinsics.checkParameterIsNotNull(url, "url");
      this.text = text;
      this.url = url;
      boolean hasUrl;
      // An empty url gives hasUrl false, and any non-empty url, even one of only spaces, gives
      // true; the value never changes afterwards.
      if (this.url.length() > 0) {
         hasUrl = true;
      } else {
         hasUrl = false;
      }

      this.hasUrl = hasUrl;
   }

   public final boolean getHasUrl() {
      return this.hasUrl;
   }

   public final String getText() {
      return this.text;
   }

   public final String getUrl() {
      return this.url;
   }
}
