/*
 * Binds a UserViewModel to a scrolling profile screen made of an avatar image, a user name, an
 * action text and five included cell layouts, each of which is handed one cell object from the
 * view model. Setters and change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and reads from the view model only the
 * values whose bits are set. It registers an observer on each value read, so later changes come
 * back through onFieldChange. The included cell bindings are invalidated, given the lifecycle
 * owner and executed along with this binding, after their items have been assigned.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserViewModel;

public class FragmentUserBindingImpl extends FragmentUserBinding implements OnClickListener.Listener {

    /**
     * Inclusion table for ten binding slots. The view in slot 1 (the LinearLayout) hosts five
     * included layouts, and their bindings fill slots 5 to 9 in the same order as the layout names
     * and resource ids given.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"user_fragment_cell_with_more", "user_fragment_cell", "user_fragment_cell", "user_fragment_cell", "user_fragment_cell_no_icon"},
            new int[]{5, 6, 7, 8, 9},
            new int[]{R.layout.user_fragment_cell_with_more,
                R.layout.user_fragment_cell, R.layout.user_fragment_cell,
                R.layout.user_fragment_cell, R.layout.user_fragment_cell_no_icon});
        sViewsWithIds = null;
    }
    // views
    private final ScrollView scrollRoot;
    private final LinearLayout contentLayout;
    /**
     * Five included cell bindings. Which view-model cell each one shows is decided in
     * executeBindings: cellWithMore shows getTaskCenterCell(), cellFirst getFavCell(), cellSecond
     * getCutCell(), cellThird getUsingCell() and cellNoIcon getSettingCell().
     */
    private final UserFragmentCellWithMoreBinding cellWithMore;
    private final UserFragmentCellBinding cellFirst;
    private final UserFragmentCellBinding cellSecond;
    private final UserFragmentCellBinding cellThird;
    private final UserFragmentCellNoIconBinding cellNoIcon;
    private final TextView actionTextView;
    /**
     * Created once with callback id 1 and attached to actionTextView on the full-rebind pass; its
     * clicks arrive in _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener;
    // one bit per observed value; 0x200 requests a full rebind
    private long dirtyFlags = -1;

    public FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of ten entries, matching the ten slots of
        // sIncludes, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observer slots, one for each value 0 to 7 registered in executeBindings.
        // Array slots 2 and 4 are the avatar ImageView and the user-name TextView, which the base
        // class holds.
        super(bindingComponent, root, 8
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        this.avatar.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.cellWithMore = (com.tencent.qqmusiccall.databinding.UserFragmentCellWithMoreBinding) bindings[5];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.cellWithMore);
        this.cellFirst = (com.tencent.qqmusiccall.databinding.UserFragmentCellBinding) bindings[6];
        setContainedBinding(this.cellFirst);
        this.cellSecond = (com.tencent.qqmusiccall.databinding.UserFragmentCellBinding) bindings[7];
        setContainedBinding(this.cellSecond);
        this.cellThird = (com.tencent.qqmusiccall.databinding.UserFragmentCellBinding) bindings[8];
        setContainedBinding(this.cellThird);
        this.cellNoIcon = (com.tencent.qqmusiccall.databinding.UserFragmentCellNoIconBinding) bindings[9];
        setContainedBinding(this.cellNoIcon);
        this.actionTextView = (TextView) bindings[3];
        this.actionTextView.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Marks everything dirty (0x200) so that the first executeBindings pass does the one-time
        // view setup and reads every value.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing them in; 0x200 alone is enough because every
            // mask tested in executeBindings includes it.
            dirtyFlags = 0x200L;
        }
        cellWithMore.invalidateAll();
        cellFirst.invalidateAll();
        cellSecond.invalidateAll();
        cellThird.invalidateAll();
        cellNoIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any included cell binding has changes not yet applied.
        // Its own flags are checked first, under the same lock that writers use.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (cellWithMore.hasPendingBindings()) {
            return true;
        }
        if (cellFirst.hasPendingBindings()) {
            return true;
        }
        if (cellSecond.hasPendingBindings()) {
            return true;
        }
        if (cellThird.hasPendingBindings()) {
            return true;
        }
        if (cellNoIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 37 is the view model. Any other id returns false and nothing is stored.
        if (37 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every per-value mask (0x301, 0x302, 0x304 and so on), so a new view
            // model makes every value be read and registered again on the next pass.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that LiveData used by the included cells is observed under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cellWithMore.setLifecycleOwner(lifecycleOwner);
        cellFirst.setLifecycleOwner(lifecycleOwner);
        cellSecond.setLifecycleOwner(lifecycleOwner);
        cellThird.setLifecycleOwner(lifecycleOwner);
        cellNoIcon.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observer slots to dirty bits: 0 taskCenterCell 0x1, 1 usingCell 0x2, 2 login
        // LiveData 0x4, 3 settingCell 0x8, 4 name 0x10, 5 cutCell 0x20, 6 avatar 0x40, 7 favCell
        // 0x80. These slot numbers match the updateRegistration calls in executeBindings. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onCellWithMoreChanged((CellWithMoreInfo) object, fieldId);
            case 1 :
                return onCellFirstChanged((EntryCell) object, fieldId);
            case 2 :
                return onVisibilityFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onCellNoIconChanged((CellNoIconViewModel) object, fieldId);
            case 4 :
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onCellSecondChanged((EntryCell) object, fieldId);
            case 6 :
                return onAvatarChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onCellThirdChanged((EntryCell) object, fieldId);
        }
        return false;
    }
    private boolean onCellWithMoreChanged(CellWithMoreInfo CellWithMore, int fieldId) {
        // Only field id 0, the change of the whole observed object, marks the bit. A notification
        // for a single property returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The object here is the one registered in slot 1, viewModel.getUsingCell(); bit 0x2 feeds the
     * 0x302 mask, which sets cellThird's item.
     */
    private boolean onCellFirstChanged(EntryCell CellFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(MutableLiveData<Boolean> VisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCellNoIconChanged(CellNoIconViewModel CellNoIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCellSecondChanged(EntryCell CellSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(MutableLiveData<String> Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The object here is the one registered in slot 7, viewModel.getFavCell(); bit 0x80 feeds the
     * 0x380 mask, which sets cellFirst's item.
     */
    private boolean onCellThirdChanged(EntryCell CellThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock, so changes that arrive while
        // bindings run set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserViewModel viewModel = this.viewModel;
        int userNameVisibility = 0;
        int actionVisibility = 0;
        MutableLiveData<String> nameData = null;
        String nameDataValue = null;
        MutableLiveData<String> avatarData = null;
        String avatarDataValue = null;
        EntryCell cutCell = null;
        EntryCell favCell = null;
        CellWithMoreInfo taskCenterCell = null;
        boolean isLogin = false;
        MutableLiveData<Boolean> isLoginData = null;
        CellNoIconViewModel settingCell = null;
        EntryCell usingCell = null;
        // 0x3ff covers every bit that is set outside this method. If none of them is set, only the
        // child bindings are executed.
        if ((dirtyFlags & 0x3ffL) != 0) {
            {
                // Each mask is the value's own bit plus 0x100 (view model replaced) and 0x200
                // (full rebind). For example, a taskCenterCell change gives flags 0x1: 0x1 & 0x301
                // is nonzero, so the value is read and registered again, while 0x1 & 0x302 is
                // zero, so usingCell is left alone.
                if ((dirtyFlags & 0x301L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getTaskCenterCell()
                        taskCenterCell = viewModel.getTaskCenterCell();
                    } 
                    // Runs even when the view model is null; the slot then tracks null and the
                    // cell below receives a null item.
                    updateRegistration(0, taskCenterCell);
                } 
                if ((dirtyFlags & 0x302L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getUsingCell()
                        usingCell = viewModel.getUsingCell();
                    } 
                    updateRegistration(1, usingCell);
                } 
                if ((dirtyFlags & 0x304L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getIsLogin()
                        isLoginData = viewModel.isLogin();
                    } 
                    // This is a LiveData slot, so updates depend on the lifecycle owner set
                    // through setLifecycleOwner.
                    updateLiveDataRegistration(2, isLoginData);
                    // read isLogin = ViewDataBinding.safeUnbox(isLoginData.getValue())
                    isLogin = ViewDataBinding.safeUnbox((Boolean) (isLoginData != null ? isLoginData.getValue() : null));
                    if ((dirtyFlags & 0x304L) != 0) {
                        if (isLogin) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read userNameVisibility = isLogin ? View.VISIBLE : View.INVISIBLE
                    userNameVisibility = isLogin ? View.VISIBLE : View.INVISIBLE;
                    // read actionVisibility = isLogin ? View.INVISIBLE : View.VISIBLE
                    actionVisibility = isLogin ? View.INVISIBLE : View.VISIBLE;
                } 
                if ((dirtyFlags & 0x308L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getSettingCell()
                        settingCell = viewModel.getSettingCell();
                    } 
                    updateRegistration(3, settingCell);
                } 
                if ((dirtyFlags & 0x320L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getCutCell()
                        cutCell = viewModel.getCutCell();
                    } 
                    updateRegistration(5, cutCell);
                } 
                // 0x350 combines the name bit (0x10) and the avatar bit (0x40), so profileInfo is
                // fetched if either one changes. Each inner branch then reads only its own
                // LiveData. For example, a name change gives 0x10, and 0x10 & 0x340 == 0, so the
                // avatar registration and image are not touched.
                if ((dirtyFlags & 0x350L) != 0) {        
                    UserViewModel.ProfileInfo profileInfo = null;
                    if (viewModel != null) {
                        // read viewModel.getProfileInfo()
                        profileInfo = viewModel.getProfileInfo();
                    } 
                    if ((dirtyFlags & 0x310L) != 0) {        
                        if (profileInfo != null) {
                            // read profileInfo.getName()
                            nameData = profileInfo.getName();
                        } 
                        updateLiveDataRegistration(4, nameData);
                        // A null profile or a null LiveData leaves nameDataValue null, and setText
                        // below applies that null as the text.
                        if (nameData != null) {
                            // read nameData.getValue()
                            nameDataValue = nameData.getValue();
                        } 
                    } 
                    if ((dirtyFlags & 0x340L) != 0) {        
                        if (profileInfo != null) {
                            // read profileInfo.getAvatar()
                            avatarData = profileInfo.getAvatar();
                        } 
                        updateLiveDataRegistration(6, avatarData);
                        if (avatarData != null) {
                            // read avatarData.getValue()
                            avatarDataValue = avatarData.getValue();
                        } 
                    } 
                } 
                if ((dirtyFlags & 0x380L) != 0) {        
                    if (viewModel != null) {
                        // read viewModel.getFavCell()
                        favCell = viewModel.getFavCell();
                    } 
                    updateRegistration(7, favCell);
                } 
            }
        }
        // One-time setup that runs only on full rebinds (construction or invalidateAll). It sets
        // the corner radius, the click listener and the accent background, none of which depends
        // on the view model.
        if ((dirtyFlags & 0x200L) != 0) {
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.avatar, -1.0f);
            this.actionTextView.setOnClickListener(this.clickListener);
            LayoutBindingAdapters.setRoundBackgroundColor(this.actionTextView, R.attr.colorAccent, (Float) null, (Float) null);
        }
        // Each view update below is guarded by the same mask as the matching read above, so locals
        // left at their defaults on this pass are never written to the views.
        if ((dirtyFlags & 0x340L) != 0) {
            ImageBindingAdapters.setImageResource(this.avatar, avatarDataValue, 0.0f, R.drawable.ic_user_avatar_default, 0, false, 0, (String) null, (com.bumptech.glide.request.RequestListener) null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Items are assigned before the executeBindingsOn calls at the end, so the children
            // bind the new items in this same pass.
            this.cellWithMore.setItem(taskCenterCell);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.cellFirst.setItem(favCell);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.cellSecond.setItem(cutCell);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.cellThird.setItem(usingCell);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.cellNoIcon.setItem(settingCell);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The two views switch together, so exactly one of actionTextView and userName is
            // VISIBLE at a time; INVISIBLE keeps the hidden view's layout space.
            this.actionTextView.setVisibility(actionVisibility);
            this.userName.setVisibility(userNameVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.userName, nameDataValue);
        }
        executeBindingsOn(this.cellWithMore);
        executeBindingsOn(this.cellFirst);
        executeBindingsOn(this.cellSecond);
        executeBindingsOn(this.cellThird);
        executeBindingsOn(this.cellNoIcon);
    }
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // There is only one click target, so callbackId is not checked. The clicked view is passed
        // to avatarClick, and a click while no view model is set does nothing.
        UserViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.avatarClick(callbackArg_0);
        }
    }
}
