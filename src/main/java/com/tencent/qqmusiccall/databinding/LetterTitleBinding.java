/*
 * Declares the binding base for a letter-title row; it keeps the ContactLetterCell a subclass
 * binds and returns it from getItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell;

public abstract class LetterTitleBinding extends ViewDataBinding {
  protected ContactLetterCell item;

  protected LetterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ContactLetterCell getItem() {
    return item;
  }
}
