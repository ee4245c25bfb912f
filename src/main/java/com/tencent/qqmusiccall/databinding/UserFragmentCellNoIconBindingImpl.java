/*
 * Binds a profile row that has no count or pictures to a CellNoIconViewModel: the item's icon and
 * tint color go to iconView, its title goes to titleView, and a tap on the row is passed to the
 * item. There are only two dirty bits: 0x1 when the item is set or reports a change, and 0x2 for a
 * full rebind, which also attaches the click listener. executeBindings takes and clears the bits
 * under the lock, then reads the item's three getters once and applies them.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.qqmusiccall.R;

public class UserFragmentCellNoIconBindingImpl extends UserFragmentCellNoIconBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // imageView5 has no binding tag, so it is found by id into slot 3, which the constructor
    // passes on as decorIcon; no data is ever bound to it.
    sViewsWithIds.put(R.id.imageView5, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  // listeners
  private final android.view.View.OnClickListener itemClickListener;
  // dirty bits: 0 item, 1 rebind all
  private long mDirtyFlags = -1L;

  public UserFragmentCellNoIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private UserFragmentCellNoIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, id 0, for observing the item.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.itemClickListener = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
    // Requests the first full pass, so the listener and values are applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is in both masks executeBindings tests, so it forces both the listener and the
        // values to be set.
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
    // 8 is the item variable's id; any other id returns false.
    if (8 == variableId) {
      setItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel Item) {
    // Observing the item under id 0 makes its own change notices set bit 0x1 through onChangeItem.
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
        return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel Item, int fieldId) {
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
    java.lang.String vmTitle = null;
    int vmIcon = 0;
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel vm = item;
    int vmColor = 0;

    // Either bit re-reads all three values; with a null item they stay null, 0 and 0.
    if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.title
                vmTitle = vm.getTitle();
                // read vm.icon
                vmIcon = vm.getIcon();
                // read vm.color
                vmColor = vm.getColor();
            }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener is attached only on a full rebind, because the one instance reads this.item
        // at click time.
        this.containerLayout.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.iconView, vmIcon);
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTint(this.iconView, vmColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmTitle);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    // A click with no item bound is ignored; otherwise the view and the fixed code 99 go to
    // onOperation.
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel item = this.item;
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onOperation(callbackArg_1, 99);
    }
  }

}
