/*
 * Binds a profile row to a CellWithMoreInfo item. Icon, tint and title come from plain getters,
 * while the subtitle is an observed LiveData, so its text updates by itself. Dirty bits are 0x1
 * for the item, 0x2 for the subtitle LiveData and 0x4 for a full rebind. Setters and observers set
 * these bits and request a rebind; executeBindings clears them under the lock and redraws only
 * what they cover. A tap on the row is forwarded to the item.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.qqmusiccall.R;

public class UserFragmentCellWithMoreBindingImpl extends UserFragmentCellWithMoreBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // arrow_more is found by id into slot 4, which the constructor passes on as moreIcon; no data
    // is bound to it.
    sViewsWithIds.put(R.id.arrow_more, 4);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  // listeners
  private final android.view.View.OnClickListener itemClickListener;
  // dirty bits: 0 item, 1 vm.subtitle, 2 rebind all
  private long mDirtyFlags = -1L;

  public UserFragmentCellWithMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UserFragmentCellWithMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: id 0 for the item and id 1 for its subtitle LiveData.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.iconView.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    this.itemClickListener = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
    // Requests the first full pass, which attaches the listener and fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of every mask executeBindings tests, so it runs every block.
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
    // 8 is the item variable's id; any other id returns false.
    if (8 == variableId) {
      setItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo Item) {
    // Observes the item under id 0; its change notices set bit 0x1 through onChangeItem.
    updateRegistration(0, Item);
    this.item = Item;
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
        return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo) object, fieldId);
      // Id 1 is the subtitle LiveData registered in executeBindings; a change to it sets 0x2.
      case 1 :
        return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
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
    java.lang.String vmSubtitleLiveDataValue = null;
    java.lang.String vmTitle = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmSubtitle = null;
    int androidColorVmColor = 0;
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo vm = item;
    int vmIcon = 0;

    // Any bit re-fetches the subtitle LiveData and re-registers it under id 1, so a replaced item
    // moves the observation to its new subtitle. A null item or an empty LiveData leaves the text
    // null.
    if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.subtitle
                vmSubtitle = vm.getSubtitle();
            }
            updateLiveDataRegistration(1, vmSubtitle);

            if (vmSubtitle != null) {
                // read vm.subtitle.getValue()
                vmSubtitleLiveDataValue = vmSubtitle.getValue();
            }
        // 0x5 leaves out the subtitle bit. When only the subtitle changes (flags 0x2), title,
        // color and icon are not re-read and their views are not touched.
        if ((vm != null) && ((dirtyFlags & 0x5L) != 0)) {
                // read vm.title
                vmTitle = vm.getTitle();
                // read vm.color
                androidColorVmColor = vm.getColor();
                // read vm.icon
                vmIcon = vm.getIcon();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener is attached only on a full rebind; it reads this.item at click time.
        this.containerLayout.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.iconView, vmIcon);
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTint(this.iconView, androidColorVmColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmTitle);
    }
    // Runs for every bit, so the subtitle text is refreshed on every pass.
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, vmSubtitleLiveDataValue);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    // A click with no item bound is ignored; otherwise the view and the fixed code 99 go to
    // onOperation.
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo item = this.item;
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onOperation(callbackArg_1, 99);
    }
  }

}
