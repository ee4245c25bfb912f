/*
 * Binds a SettingTextCell to a row with an icon and a title. The cell is the only observed source
 * (slot 0), and both its visible flag and its text are plain getters. So the row refreshes only
 * when a new cell is set, when the whole cell reports a change, or when all bindings are
 * invalidated.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;

public class SettingTextCellBindingImpl extends SettingTextCellBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView titleView;

  public SettingTextCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SettingTextCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot, the cell. iconView comes from index 2 and titleView from index 1.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        );
    this.iconView.setTag(null);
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
            // This is the only bit besides the cell's. The mask 0x3 covers both, so any dirty
            // state rebinds the whole row.
            mDirtyFlags = 0x2L;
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
      setItem((com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell Item) {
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
        return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell ItemObj, int fieldId) {
    // Only fieldId 0, a whole-object change, leads to a rebind. A notification naming just visible
    // or text returns false, and the row keeps its old values.
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
    com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell item = mItem;
    boolean itemVisible = false;
    java.lang.String itemText = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if((dirtyFlags & 0x3L) != 0) {

            // A null cell leaves visible false and text null, which hides the icon and clears the
            // title.
            if (item != null) {
              // read item.visible
              itemVisible = item.isVisible();
              // read item.text
              itemText = item.getText();
            }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // No animations are given for showing or hiding the icon.
      LayoutBindingAdapters.setVisible(this.iconView, itemVisible, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
      TextViewBindingAdapter.setText(this.titleView, itemText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
