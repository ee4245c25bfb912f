/*
 * Base cell for a settings entry, with a fixed title plus a separate observable title that starts
 * out empty.
 */
package com.tencent.qqmusiccall.frontend.usecase.settings;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

abstract public class SettingItemBase extends BaseCell {
   private final String title;
   private final ObservableField<String> titleObservable;

   public SettingItemBase(String title) {
      super(0L, 1, null);
      Intrinsics.checkParameterIsNotNull(title, "title");
      this.title = title;
      // The observable is not seeded from title, so it holds null until something sets it.
      this.titleObservable = new ObservableField<>();
   }

   public final String getTitle() {
      return this.title;
   }

   public final ObservableField<String> getTitleObservable() {
      return this.titleObservable;
   }
}
