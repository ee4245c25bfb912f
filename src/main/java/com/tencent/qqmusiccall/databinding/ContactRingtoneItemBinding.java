/*
 * Holds the check box and two text views of one list row and the row's
 * ContactRingtoneItemViewModel. The subclass maps the views, stores them through this constructor
 * and binds the item's title, subtitle, selection and selectability into them.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneItemViewModel;
import com.tencent.qqmusiccall.frontend.widget.AppCheckBox;

public abstract class ContactRingtoneItemBinding extends ViewDataBinding {
  public final AppCheckBox checkBox;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ContactRingtoneItemViewModel item;

  protected ContactRingtoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox checkBox, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ContactRingtoneItemViewModel getItem() {
    return this.item;
  }
}
