/*
 * Builds the permission_text_guide binding. A static id-to-slot table drives mapBindings over five
 * slots with the root at slot 0, and the private constructor casts the slots into the base fields.
 * No variables or observed fields exist, so the dirty flag only marks a pending rebind that
 * executeBindings clears.
 */
package com.tencent.tme.platform.permission.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.tme.platform.permission.R;

public class PermissionTextGuideBindingImpl extends PermissionTextGuideBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers double as the array indexes used below; for example, R.id.text maps to 3 and
    // becomes contentText, while slot 2 is cast to a LinearLayout for contentLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView5, 1);
    sViewsWithIds.put(R.id.imageView13, 2);
    sViewsWithIds.put(R.id.text, 3);
    sViewsWithIds.put(R.id.button, 4);
  }

  public PermissionTextGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PermissionTextGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone marks the whole binding dirty, and hasPendingBindings then reports true
        // until executeBindings copies and zeroes the flags under the same lock.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
