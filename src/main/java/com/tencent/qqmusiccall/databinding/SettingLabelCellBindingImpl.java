/*
 * Binds a SettingLabelCell to a two-line row: subtitleView gets the cell's plain title string, and
 * titleView gets the current value of its observable text field. The cell itself sits in observed
 * slot 0 and its text field in slot 1. Each marks a dirty bit that executeBindings turns into view
 * updates.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingLabelCellBindingImpl extends SettingLabelCellBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No id-only views are mapped; all three views come from binding indices.
    sViewsWithIds = null;
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView subtitleView;

  public SettingLabelCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SettingLabelCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: the cell (0) and its text field (1).
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView = (android.widget.TextView) bindings[1];
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 lies in both masks 0x5 and 0x7 of executeBindings, so a full invalidation
            // refreshes both text views.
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
      setItem((com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell Item) {
    // Registering before storing mItem moves the observer from the old cell to the new one; a null
    // cell just clears slot 0.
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
        return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell) object, fieldId);
      case 1 :
        return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell ItemObj, int fieldId) {
    // Only a whole-object change (fieldId 0) marks the cell dirty. Other property ids return false
    // and request no rebind.
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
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
    java.lang.String ItemTextGet = null;
    java.lang.String itemTitle = null;
    androidx.databinding.ObservableField<java.lang.String> ItemText = null;
    com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell item = mItem;

    if ((dirtyFlags & 0x7L) != 0) {



      // The title is a plain getter, not observable, so it is re-read only when the cell or
      // everything is dirty (0x5). A text-field change alone (0x2) leaves subtitleView as it is.
      if((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
              // read item.title
              itemTitle = item.getTitle();
            }
      }
      if (item != null) {
        // read item.text
        ItemText = item.getText();
      }
      // Re-registering on every pass moves slot 1 to the current cell's text field. Passing null
      // when the cell or field is missing stops watching the old one, and titleView is then
      // cleared.
      updateRegistration(1, ItemText);


      if (ItemText != null) {
        // read item.text.get()
        ItemTextGet = ItemText.get();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
    }
    // Example: after text.set("x") on the current cell, only bit 0x2 is set, so this pass sets
    // titleView to "x" and skips the 0x5 block.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, ItemTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.text
      flag 2 (0x4L): null
    flag mapping end*/
}
