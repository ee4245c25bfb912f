/*
 * Binds a SettingText2Cell to a row with an icon, a title and a second text. The plain getters
 * (visible, text) are read only when the cell is replaced or everything is invalidated. The
 * observable secondaryText field is watched in slot 1 and re-read on its own changes, and the cell
 * itself sits in slot 0.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;

public class SettingText2CellBindingImpl extends SettingText2CellBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView titleView;

  public SettingText2CellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four views are collected: the root at index 0, titleView at 1, textView2 at 2 and iconView
    // at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingText2CellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // iconView and textView2 are assigned by the base constructor, so their tags can be cleared
    // before the private fields below are set.
    this.iconView.setTag(null);
    this.textView2.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 falls inside both 0x5 and 0x7, so a full invalidation updates all three views.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 8: binding id of the item variable
    if (8 == variableId) {
      setItem((com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell Item) {
    // Registering first moves the slot 0 observer to the new cell; a null cell clears it.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell) object, fieldId);
      case 1 :
        return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell ItemObj, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 1, which executeBindings fills with secondaryText, and marks bit 0x2.
   */
  private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ItemTextGet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemText = null;
    androidx.databinding.ObservableField<java.lang.String> ItemTextGet = null;
    com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell item = mItem;
    boolean itemVisible = false;
    java.lang.String itemTextGetGet = null;

    if ((dirtyFlags & 0x7L) != 0) {



      if (item != null) {
        // read item.secondaryText
        ItemTextGet = item.getSecondaryText();
      }
      // Watches the current cell's secondaryText field. Passing null when the cell or field is
      // missing stops watching the old field, and textView2 is then cleared.
      updateRegistration(1, ItemTextGet);


      if (ItemTextGet != null) {
        // read item.secondaryText.get()
        itemTextGetGet = ItemTextGet.get();
      }
      // Example: a secondaryText.set call leaves only bit 0x2, so this block is skipped and only
      // textView2 changes. A change to visible or text updates the row only if the cell sends a
      // whole-object notification.
      if((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
              // read item.visible
              itemVisible = item.isVisible();
              // read item.text
              itemText = item.getText();
            }
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // With no cell, itemVisible stays false and the icon is hidden. No animations are passed for
      // showing or hiding.
      LayoutBindingAdapters.setVisible(this.iconView, itemVisible, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
      TextViewBindingAdapter.setText(this.titleView, itemText);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.textView2, itemTextGetGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.secondaryText
      flag 2 (0x4L): null
    flag mapping end*/
}
