/*
 * Base type for a debug row of four TextView choices, exposed as public fields in order one to
 * four, plus a HostTypeChoiceItem in a protected field that getItem returns. The text views arrive
 * through the constructor already found by a subclass, and this class only stores them; item stays
 * null until a subclass assigns it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.debug.hosttype.HostTypeChoiceItem;

public abstract class DebugHostTypeChoiceCellsBinding extends ViewDataBinding {
  public final TextView choiceOne;

  public final TextView choiceTwo;

  public final TextView choiceThree;

  public final TextView choiceFour;

  protected HostTypeChoiceItem item;

  protected DebugHostTypeChoiceCellsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView choiceOne, TextView choiceTwo, TextView choiceThree,
      TextView choiceFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceOne = choiceOne;
    this.choiceTwo = choiceTwo;
    this.choiceThree = choiceThree;
    this.choiceFour = choiceFour;
  }

  public HostTypeChoiceItem getItem() {
    return item;
  }
}
