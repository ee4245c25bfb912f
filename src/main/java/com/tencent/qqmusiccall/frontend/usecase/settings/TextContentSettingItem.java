/*
 * Text setting that also shows a content string through an observable seeded from the constructor
 * argument.
 */
package com.tencent.qqmusiccall.frontend.usecase.settings;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public class TextContentSettingItem extends SettingTextItem {
   private final ObservableField<String> contentObservable;

   public TextContentSettingItem(String title, String content, String url) {
      // title becomes SettingTextItem's text, and the superclass null-checks title and url before
      // the checks below run.
      super(title, url);
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(content, "content");
      Intrinsics.checkParameterIsNotNull(url, "url");
      this.contentObservable = new ObservableField<>(content);
   }

   public final ObservableField<String> getContentObservable() {
      return this.contentObservable;
   }
}
