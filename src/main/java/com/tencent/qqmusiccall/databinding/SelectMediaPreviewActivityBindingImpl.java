/*
 * Binds a media-preview screen to a MediaPreviewViewModel. The current media in the view model's
 * liveMedia decides whether a select icon or a button with a one-based index is shown. The view
 * model's info and panelState feed two RecyclerViews, and both the icon and the button toggle
 * selection of the current media when clicked. A change arrives through setViewModel or an
 * observed field, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and refreshes only the views whose bits are set. Registration
 * slots 0–4 (selectIndex, media, liveMedia, panelState, info) match dirty bits 0x1–0x10, with 0x20
 * for a new view model and 0x40 for a full refresh.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaPreviewViewModel;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaSelectPreviewRootCell;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaSelectPreviewThumbRootCell;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class SelectMediaPreviewActivityBindingImpl extends SelectMediaPreviewActivityBinding implements OnClickListener.Listener {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views have ids but no binding expressions, so they take bindings-array slots 6–10,
        // after the root at 0 and the bound views at 1–5.
        sViewsWithIds.put(R.id.bottomContainer, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolBarCancel, 9);
        sViewsWithIds.put(R.id.title, 10);
    }

    /**
     * The constructor's final invalidateAll overwrites this, so the first executeBindings starts
     * from 0x40 plus any bits set in between.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    private final CoordinatorLayout coordinatorLayout1;
    private final ImageView selectIcon;
    /**
     * Despite its name, this is the Button at bindings slot 5 that shows the selection index and
     * hides while the media is unselected.
     */
    private final Button coordinatorLayout;
    /**
     * Listener id 1 goes on selectIcon and id 2 on the index Button; both route back to
     * _internalCallbackOnClick with that id.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public SelectMediaPreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the total slot count: the root, the bound views 1–5 and the id-only views 6–10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SelectMediaPreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching onFieldChange cases 0–4.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[7]
                , (FrameLayout) bindings[6]
                , (Button) bindings[3]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[10]
                , (ImageButton) bindings[9]
                , (FrameLayout) bindings[8]
        );
        // Once the views are mapped, their layout tags are cleared, and setRootTag marks the root
        // with this binding instead.
        this.confirmButton.setTag(null);
        this.coordinatorLayout1 = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout1.setTag(null);
        this.selectIcon = (ImageView) bindings[4];
        this.selectIcon.setTag(null);
        this.coordinatorLayout = (Button) bindings[5];
        this.coordinatorLayout.setTag(null);
        this.mediaList.setTag(null);
        this.previewList.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new OnClickListener(this, 1);
        secondClickListener = new OnClickListener(this, 2);
        // This runs last so that both listeners exist before the first pass attaches them under
        // bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because every block in executeBindings tests a mask
            // that contains 0x40, so one pass redoes everything and earlier bits are not needed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this object's own flags count as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 37 (viewModel) is handled; any other id returns false so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        // 37: viewModel
        if (37 == variableId) {
            setViewModel((MediaPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MediaPreviewViewModel viewModel) {
        // The view model itself is not registered for notifications, only the objects read from
        // it. Bit 0x20 lies inside all three read masks (0x67, 0x68, 0x70), so a new view model
        // re-reads every chain.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the framework
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onIndexChanged((ObservableInt) object, fieldId);
            case 1 :
                return onMediaChanged((ImagePreviewCell) object, fieldId);
            case 2 :
                return onLiveMediaChanged((MutableLiveData<ImagePreviewCell>) object, fieldId);
            case 3 :
                return onPanelStateChanged((MediaSelectPreviewThumbRootCell) object, fieldId);
            case 4 :
                return onInfoChanged((MediaSelectPreviewRootCell) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, marks the slot dirty. Notifications for a specific
     * property of these objects are ignored and return false. The same rule holds for the four
     * handlers below.
     */
    private boolean onIndexChanged(ObservableInt item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMediaChanged(ImagePreviewCell item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveMediaChanged(MutableLiveData<ImagePreviewCell> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelStateChanged(MediaSelectPreviewThumbRootCell item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onInfoChanged(MediaSelectPreviewRootCell item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so a change that lands during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaPreviewViewModel viewModel = this.viewModel;
        MediaSelectPreviewThumbRootCell panelState = null;
        MediaSelectPreviewRootCell info = null;
        String mediaSelectedIndexText = null;
        boolean mediaNotSelected = false;
        boolean mediaHasSelected = false;

        // 0x7f covers every bit this class sets, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x67 is the chain bits 0x1, 0x2 and 0x4 plus 0x20 and 0x40, so the whole liveMedia →
            // media → selectIndex chain is re-read when any link changes.
            if ((dirtyFlags & 0x67L) != 0) {
                MutableLiveData<ImagePreviewCell> liveMedia = null;
                ImagePreviewCell media = null;
                ObservableInt selectIndex = null;
                int selectIndexValue = 0;

                if (viewModel != null) {
                    // read viewModel.liveMedia
                    liveMedia = viewModel.getLiveMedia();
                }
                // Each link is re-registered in chain order, which moves observation onto the
                // newly read object; a null link leaves its slot with nothing observed.
                updateLiveDataRegistration(2, liveMedia);

                if (liveMedia != null) {
                    // read viewModel.liveMedia.getValue()
                    media = liveMedia.getValue();
                }
                updateRegistration(1, media);

                if (media != null) {
                    // read viewModel.liveMedia.getValue().selectIndex
                    selectIndex = media.getSelectIndex();
                }
                updateRegistration(0, selectIndex);

                if (selectIndex != null) {
                    // read viewModel.liveMedia.getValue().selectIndex.get()
                    selectIndexValue = selectIndex.get();
                }

                // -1 means the media is not selected
                mediaNotSelected = selectIndexValue == -1;
                // For example, an index of -1 shows the icon, hides the button and yields the text
                // "0". An index of 2 hides the icon and shows "3". If any link is null the value
                // stays 0, so the button shows "1".
                mediaHasSelected = selectIndexValue != -1;
                // the shown index is one-based
                mediaSelectedIndexText = String.valueOf(selectIndexValue + 1);
            }

            // 0x68 is the panelState slot bit 0x8 plus 0x20 and 0x40.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.panelState
                    panelState = viewModel.getPanelState();
                }
                updateRegistration(3, panelState);
            }
            // 0x70 is the info slot bit 0x10 plus 0x20 and 0x40.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.info
                    info = viewModel.getInfo();
                }
                updateRegistration(4, info);
            }
        }
        // This is set up only on a full refresh: the confirm button's rounded background takes the
        // colorAccent theme attribute, and the two click listeners are attached.
        if ((dirtyFlags & 0x40L) != 0) {
            LayoutBindingAdapters.setRoundBackgroundColor(this.confirmButton, R.attr.colorAccent, null, null);
            this.selectIcon.setOnClickListener(firstClickListener);
            this.coordinatorLayout.setOnClickListener(secondClickListener);
        }
        // The icon's visibility, the button's text and the button's visibility come from the same
        // index, so they are updated together.
        if ((dirtyFlags & 0x67L) != 0) {
            LayoutBindingAdapters.setVisible(this.selectIcon, mediaNotSelected, null, null);
            TextViewBindingAdapter.setText(this.coordinatorLayout, mediaSelectedIndexText);
            LayoutBindingAdapters.setVisible(this.coordinatorLayout, mediaHasSelected, null, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // info drives mediaList (slot 1), while panelState drives previewList (slot 2).
            BindingAdapters.bindListViewModel(this.mediaList, info, false, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.bindListViewModel(this.previewList, panelState, false, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both ids do the same thing. The view model and current media are read fresh at click
        // time rather than from the last bind, and nothing happens if any link in the chain is
        // null.
        switch(sourceId) {
            case 1: {
                MediaPreviewViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<ImagePreviewCell> liveMedia = viewModel.getLiveMedia();
                    if (liveMedia != null) {
                        ImagePreviewCell media = liveMedia.getValue();
                        if (media != null) {
                            viewModel.toggleSelection(media.getUri());
                        }
                    }
                }
                break;
            }
            case 2: {
                MediaPreviewViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<ImagePreviewCell> liveMedia = viewModel.getLiveMedia();
                    if (liveMedia != null) {
                        ImagePreviewCell media = liveMedia.getValue();
                        if (media != null) {
                            viewModel.toggleSelection(media.getUri());
                        }
                    }
                }
                break;
            }
        }
    }
}
