/*
 * Settings cell with a title and a toggle whose checked state lives in an ObservableBoolean
 * supplied by a subclass.
 */
package com.tencent.qqmusiccall.frontend.usecase.settings;

import androidx.databinding.ObservableBoolean;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

abstract public class SwitchSettingItem extends BaseCell {
   private String title;

   public SwitchSettingItem(String title) {
      super();
      this.title = title;
   }

   public final String getTitle() {
      return this.title;
   }

   public abstract ObservableBoolean getCheckedObservable();

   /**
    * Writes straight through to that observable, so bound views see the new state.
    */
   public void setChecked(boolean checked) {
      this.getCheckedObservable().set(checked);
   }
}
