/*
 * Binds one profile-list row to an EntryCell item: an icon, a title, optional count text and three
 * optional pictures, with a tap on the row passed to that item. Setters and observed LiveData only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes the flags and sets
 * them to zero under the lock, then recomputes only the views whose bits are set. Each pass
 * re-registers the item's LiveData under fixed local ids 0 and 2 to 6, so their changes come back
 * through onFieldChange as the matching dirty bit. Bit 0x80 marks a full rebind, which the
 * constructor requests.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.qqmusiccall.R;

public class UserFragmentCellBindingImpl extends UserFragmentCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings is given null here.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // arrow_more has no binding tag, so mapBindings finds it by id and stores it at slot 7 of the
    // 8-slot bindings array.
    sViewsWithIds.put(R.id.arrow_more, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  // listeners
  private final android.view.View.OnClickListener itemClickListener;
  // dirty bits: 0 vm.login, 1 item, 2 vm.pic2, 3 vm.pic3, 4 vm.showPics, 5 vm.pic1, 6 vm.count, 7 rebind all
  private long mDirtyFlags = -1L;

  public UserFragmentCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated layout and returns 8 views by slot; slot 0 is the root
    // ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private UserFragmentCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local field slots, one for each id 0 to 6 that onFieldChange handles.
    super(bindingComponent, root, 7
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Each captured view has its binding tag cleared.
    this.playImage.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.editImage.setTag(null);
    this.vipImage.setTag(null);
    this.badgeImage.setTag(null);
    this.nameText.setTag(null);
    this.infoText.setTag(null);
    // Tags the root view so it leads back to this binding.
    setRootTag(root);
    // listeners
    this.itemClickListener = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
    // Schedules the first full pass, so the click listener, corner radii and all values are
    // applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x80 is in every mask executeBindings
        // tests, so it forces every block to run.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the full-rebind bit, means a pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 8 is the generated id of the item variable. Any other id returns false, so the caller can
    // tell the value was not applied.
    if (8 == variableId) {
      setItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell Item) {
    // Observes the item itself under local id 1, so a change it reports later comes back as bit
    // 0x2.
    updateRegistration(1, Item);
    this.item = Item;
    synchronized(this) {
        // Bit 0x2 is in every value mask, so a new item refreshes all views except the one-time
        // listener and corner setup.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registration id back to its dirty bit: id n sets bit 1<<n. For example, id 4 (the
    // showPics LiveData registered in executeBindings) sets 0x10, which reruns only the
    // picture-visibility block.
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell) object, fieldId);
      case 2 :
        return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    // Field id 0 is the whole-value change a LiveData reports; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> Description, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> Color, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the flags and sets them to zero under the lock, so a bit set by a change arriving
    // mid-pass survives for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell vm = item;
    int picsVisibility = 0;
    int viewInfoTextVisibility = 0;
    java.lang.String viewInfoTextToString = null;
    java.lang.String vmPic2LiveDataValue = null;
    java.lang.String vmPic3LiveDataValue = null;
    java.lang.String vmPic1LiveDataValue = null;
    java.lang.String vmTitle = null;
    int vmIcon = 0;
    int vmColor = 0;

    // 0xff covers bits 0 to 7, so the reading phase runs whenever anything is dirty.
    if ((dirtyFlags & 0xffL) != 0) {
      picsVisibility = android.view.View.INVISIBLE;

      // 0xc3 is login, item, count or full rebind, the only inputs the info text depends on.
      if ((dirtyFlags & 0xc3L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> vmLogin = null;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCount = null;
            if (vm != null) {
                // read vm.login
                vmLogin = vm.isLogin();
                // read vm.count
                vmCount = vm.getCount();
            }
            // Registering under ids 0 and 6 makes later changes of these LiveData set bits 0x1 and
            // 0x40.
            updateLiveDataRegistration(0, vmLogin);
            updateLiveDataRegistration(6, vmCount);

            java.lang.Boolean vmLoginValue = vmLogin != null ? vmLogin.getValue() : null;
            java.lang.Integer vmCountValue = vmCount != null ? vmCount.getValue() : null;
            // safeUnbox turns a missing value into false or 0, so a null item or an empty LiveData
            // hides the count.
            boolean vmLoginBoolean = safeUnbox(vmLoginValue);
            int dataBinderSafeUnboxVmCount = safeUnbox(vmCountValue);
        // 0xc2 leaves out the login bit because the text depends only on the count; a login change
        // alone only updates visibility.
        if((dirtyFlags & 0xc2L) != 0) {
            // read String.valueOf(vm.count.getValue())
            viewInfoTextToString = String.valueOf(dataBinderSafeUnboxVmCount);
        }
            // the count is shown only for a logged-in user with a non-zero count
            boolean showInfoText = vmLoginBoolean & (dataBinderSafeUnboxVmCount != 0);
        if((dirtyFlags & 0xc3L) != 0) {
            if(showInfoText) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            // Example: login true and count 3 gives VISIBLE with text 3. Login false with count 3,
            // or any count of 0, gives INVISIBLE, which still keeps the view's space.
            viewInfoTextVisibility = showInfoText ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
      }

      // Bits 0x2, 0x4 or 0x80 re-read pic2 and re-register it under id 2.
      if ((dirtyFlags & 0x86L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPic2 = null;
            if (vm != null) {
                // read vm.pic2
                vmPic2 = vm.getPic2();
            }
            updateLiveDataRegistration(2, vmPic2);

            if (vmPic2 != null) {
                // read vm.pic2.getValue()
                vmPic2LiveDataValue = vmPic2.getValue();
            }
      }

      // Bits 0x2, 0x8 or 0x80 re-read pic3 and re-register it under id 3.
      if ((dirtyFlags & 0x8aL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPic3 = null;
            if (vm != null) {
                // read vm.pic3
                vmPic3 = vm.getPic3();
            }
            updateLiveDataRegistration(3, vmPic3);

            if (vmPic3 != null) {
                // read vm.pic3.getValue()
                vmPic3LiveDataValue = vmPic3.getValue();
            }
      }

      // Bits 0x2, 0x10 or 0x80 re-read showPics and re-register it under id 4.
      if ((dirtyFlags & 0x92L) != 0) {
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmShowPics = null;
            if (vm != null) {
                // read vm.showPics
                vmShowPics = vm.getShowPics();
            }
            updateLiveDataRegistration(4, vmShowPics);

            // A null or empty value counts as false, leaving the three pictures INVISIBLE.
            boolean vmShowPicsBoolean = safeUnbox((Boolean) (vmShowPics != null ? vmShowPics.getValue() : null));
        if((dirtyFlags & 0x92L) != 0) {
            if(vmShowPicsBoolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            if (vmShowPicsBoolean) {
                picsVisibility = android.view.View.VISIBLE;
            }
      }
      else {
            picsVisibility = android.view.View.VISIBLE;
      }

      // Bits 0x2, 0x20 or 0x80 re-read pic1 and re-register it under id 5.
      if ((dirtyFlags & 0xa2L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPic1 = null;
            if (vm != null) {
                // read vm.pic1
                vmPic1 = vm.getPic1();
            }
            updateLiveDataRegistration(5, vmPic1);

            if (vmPic1 != null) {
                // read vm.pic1.getValue()
                vmPic1LiveDataValue = vmPic1.getValue();
            }
      }

      // Title, icon and color are plain getters, not LiveData. They are re-read only when bit 0x2
      // or 0x80 is set: a new item, a change the item itself reports, or a full rebind.
      if ((vm != null) && ((dirtyFlags & 0x82L) != 0)) {
            // read vm.title
            vmTitle = vm.getTitle();
            // read vm.icon
            vmIcon = vm.getIcon();
            // read vm.color
            vmColor = vm.getColor();
      }
    }
    // Runs once per full rebind: it attaches the row click listener and sets a common corner
    // radius on the three pictures.
    if ((dirtyFlags & 0x80L) != 0) {
        this.containerLayout.setOnClickListener(itemClickListener);
        com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.editImage, this.editImage.getResources().getDimension(R.dimen.common_round_item_radius));
        com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.vipImage, this.vipImage.getResources().getDimension(R.dimen.common_round_item_radius));
        com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.badgeImage, this.badgeImage.getResources().getDimension(R.dimen.common_round_item_radius));
    }
    if ((dirtyFlags & 0x82L) != 0) {
        // playImage takes the item's icon and color, and nameText takes its title; with no item
        // these are 0, 0 and null.
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.playImage, vmIcon);
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTint(this.playImage, java.lang.Integer.valueOf(vmColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vmTitle);
    }
    if ((dirtyFlags & 0x92L) != 0) {
        // All three pictures share one visibility derived from showPics.
        this.editImage.setVisibility(picsVisibility);
        this.vipImage.setVisibility(picsVisibility);
        this.badgeImage.setVisibility(picsVisibility);
    }
    if ((dirtyFlags & 0x86L) != 0) {
        // Each picture loads from its own LiveData value (vipImage from pic2, badgeImage from
        // pic3, editImage from pic1), with the remaining options passed as zero, false or null.
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.vipImage, vmPic2LiveDataValue, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
    }
    if ((dirtyFlags & 0x8aL) != 0) {
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.badgeImage, vmPic3LiveDataValue, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
        com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.editImage, vmPic1LiveDataValue, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
    }
    if ((dirtyFlags & 0xc3L) != 0) {
        // Uses the wider 0xc3 mask, so a login change alone still shows or hides the count.
        this.infoText.setVisibility(viewInfoTextVisibility);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewInfoTextToString);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    // Reads the item at click time, so the one listener follows whatever item is bound. A click
    // with no item does nothing; otherwise the view and the fixed code 99 go to onOperation.
    com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell item = this.item;
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onOperation(callbackArg_1, 99);
    }
  }

}
