/*
 * Binds a SettingSwitchCell to a row with a title and a Switch, in both directions. From model to
 * view, executeBindings shows the cell's title and sets the switch from the observable checked
 * field, watching the cell in slot 0 and the field in slot 1. From view to model, a user toggle
 * first calls item.setChecked through the generated callback; checkedCallback then copies the
 * switch state into item.checked. A full bind installs both listeners, and until then toggles
 * reach neither.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.generated.callback.OnCheckedChangeListener;

public class SettingSwitchCellBindingImpl extends SettingSwitchCellBinding
    implements OnCheckedChangeListener.Listener {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.Switch switchView;
  private final android.widget.TextView titleView;
  // listeners
  private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;
  // Inverse Binding Event Handlers
 private androidx.databinding.InverseBindingListener checkedCallback = new androidx.databinding.InverseBindingListener() {
    // Runs after each switch state change. With no cell or no checked field, it drops the new
    // state instead of throwing.
    @Override
    public void onChange() {
      // switchView.isChecked() is written back to item.checked
      boolean itemCheckedGetSwitchViewIsChecked = switchView.isChecked();
      // item
      com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell itemJavaLangObjectNull = mItem;
      // item.checked
      androidx.databinding.ObservableBoolean itemChecked = null;
      boolean itemCheckedX = false;
      // item != null
      boolean itemJavaLangObjectNullItemCheckedJavaLangObjectNull = false;



      itemJavaLangObjectNullItemCheckedJavaLangObjectNull = (itemJavaLangObjectNull) != (null);
      if (itemJavaLangObjectNullItemCheckedJavaLangObjectNull) {


        itemChecked = itemJavaLangObjectNull.getChecked();

        itemCheckedX = itemCheckedGetSwitchViewIsChecked;
        if (itemChecked != null) {
          // Writing the field notifies slot 1 and schedules a rebind. setChecked in
          // executeBindings only touches the switch when its state differs, so this round trip
          // ends without a second toggle.
          itemChecked.set(itemCheckedX);
        }
      }
    }
  };

  public SettingSwitchCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SettingSwitchCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: the cell (0) and its checked field (1). No view fields are passed
    // because the base class declares none.
    super(bindingComponent, root, 2
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.switchView = (android.widget.Switch) bindings[2];
    this.switchView.setTag(null);
    setRootTag(root);
    // listeners
    checkedChangeListener = new OnCheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 lies in every mask of executeBindings, so this bind sets the title, the checked
            // state and the listeners.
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
      setItem((com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell Item) {
    // Registering first moves the slot 0 observer from the old cell to the new one; a null cell
    // clears it.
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
        return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell) object, fieldId);
      case 1 :
        return onCheckedChanged2((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell ItemObj, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Fires when item.checked changes, including after checkedCallback writes it, and marks only the
   * switch state dirty.
   */
  private boolean onCheckedChanged2(androidx.databinding.ObservableBoolean ItemCheckedOn, int fieldId) {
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
    java.lang.String itemTitle = null;
    com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell item = mItem;
    boolean ItemCheckedOnGet = false;
    androidx.databinding.ObservableBoolean ItemCheckedOn = null;

    if ((dirtyFlags & 0x7L) != 0) {





      // The title is a plain getter, re-read only for a new cell or a full invalidation (0x5). A
      // checked change alone (0x2) skips it.
      if((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
              // read item.title
              itemTitle = item.getTitle();
            }
      }
      if (item != null) {
        // read item.checked
        ItemCheckedOn = item.getChecked();
      }
      // Follows the current cell's checked field; null stops observing the old one. A null cell or
      // field leaves ItemCheckedOnGet false, so the switch shows unchecked.
      updateRegistration(1, ItemCheckedOn);


      if (ItemCheckedOn != null) {
        // read item.checked.get()
        ItemCheckedOnGet = ItemCheckedOn.get();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.switchView, ItemCheckedOnGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Guarded by 0x4 only, so the listeners are installed once per full invalidation and stay
      // across item changes. They always read the current mItem when they fire.
      CompoundButtonBindingAdapter.setListeners(this.switchView, checkedChangeListener, checkedCallback);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnCheckedChanged(int callbackArg_0, android.widget.CompoundButton callbackArg_1, boolean callbackArg_2) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell item = mItem;



    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      // callbackArg_2 is the switch's new checked state. With no cell bound, the toggle is ignored
      // here.
      item.setChecked(callbackArg_2);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.checked
      flag 2 (0x4L): null
    flag mapping end*/
}
