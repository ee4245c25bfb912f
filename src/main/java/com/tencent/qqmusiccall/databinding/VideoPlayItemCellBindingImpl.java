/*
 * Binds one video-ring item view model to a cell layout whose views `mapBindings` collects into a
 * 19-entry array. Observables reached through the view model are watched through twelve
 * registration slots, and each change sets one bit in `dirtyFlags`. `requestRebind` schedules
 * `executeBindings`, which reads only the values whose bits are set and pushes them into the views
 * through binding adapters. `invalidateAll`, called from the constructor, sets the full-rebind
 * bit, which is also the only bit that attaches the six click listeners. Clicks return through
 * `_internalCallbackOnClick`, which routes each listener's id to one view-model action, and change
 * callbacks and the bind pass touch `dirtyFlags` under the object's lock.
 */
package com.tencent.qqmusiccall.databinding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.frontend.widget.IVideoView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.phonecall.VideoRingManager;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

/**
 * Implements the callback listener interface so each click listener built in the constructor can
 * call back into this object with its own numeric id.
 */
public class VideoPlayItemCellBindingImpl extends VideoPlayItemCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views located by resource id to slots 17 and 18 of the array that `mapBindings`
     * fills; the static block fills it once.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Slot 0 of the bindings array; the base-class constructor receives only slots 1 to 18, so the
     * root is kept here for `setPreviewingState`.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Callback
    private final android.view.View.OnClickListener clickCallback6;
    /**
     * Each listener carries the id that `_internalCallbackOnClick` switches on: 1 to 6 map to
     * `setCurrentVideoRing`, `toggleFav`, `share`, `togglePreview`, `rejectCall` and `acceptCall`.
     */
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback3;
    private final android.view.View.OnClickListener clickCallback4;
    private final android.view.View.OnClickListener clickCallback5;
    private final android.view.View.OnClickListener clickCallback1;

    /**
     * Pending-change bits: 0x1 is the view model itself, 0x2 to 0x800 are observable slots 1 to 11
     * (bit 1 << slot), 0x1000 is view-model property 42, and 0x2000 is a full rebind. Bits 0x4000
     * and above are only set on the local copy in `executeBindings`. The initial -1 is replaced by
     * the constructor's `invalidateAll`.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.video_ring_bottom_mask, 17);
        sViewsWithIds.put(R.id.spacer, 18);
    }

    public VideoPlayItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` walks the root view and fills 19 slots, one per bound or id-mapped view,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VideoPlayItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots and must match cases 0 to 11 in `onFieldChange`;
        // the array index passed for each argument fixes which layout view each base-class field
        // refers to.
        super(bindingComponent, root, 12
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.Space) bindings[18]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (com.tencent.blackkey.frontend.widget.VideoView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[17]
                );
        // Clears each mapped view's tag now that the view has been located.
        this.thumbnailImage.setTag(null);
        this.playingIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.moreButton.setTag(null);
        this.deleteButton.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.actionButton.setTag(null);
        this.badgeImage.setTag(null);
        this.durationText.setTag(null);
        this.artistText.setTag(null);
        this.countText.setTag(null);
        this.videoView.setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickCallback6 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 6);
        clickCallback2 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 2);
        clickCallback3 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 3);
        clickCallback4 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 4);
        clickCallback5 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 5);
        clickCallback1 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
        // Schedules a full bind with bit 0x2000; only passes carrying that bit attach the click
        // listeners above and apply the fixed preview settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every read block and view-update block in
                // `executeBindings` tests 0x2000, so this single bit redoes all of them.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone full-rebind request, means `executeBindings` still has
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only one accepted; any other id returns false so the caller knows
        // nothing was set.
        if (8 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell ViewModel) {
        // Moves listener slot 0 onto the new view model, so its own property changes arrive
        // through `onFieldChange` case 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so a new view model has all its observables
            // re-read and slots 1 to 11 re-registered in the next pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 8 changed, then schedules the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot number given to `updateRegistration`. Each handler marks one
        // dirty bit and returns true only for property ids it handles; a true result is what makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) object, fieldId);
            case 1 :
                return onChangeDetail((ObservableField<com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail>) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDuration((ObservableLong) object, fieldId);
            case 4 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeProgress((ObservableLong) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePosition((ObservableLong) object, fieldId);
            case 9 :
                return onChangeTip((ObservableField<com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell.State>) object, fieldId);
            case 10 :
                return onChangeLiked((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeMuted((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell Item, int fieldId) {
        // Property id 0 sets the same bit as `setViewModel`, so every value is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(ObservableField<com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail> Detail, int fieldId) {
        // Each slot handler from here on reacts only to property id 0 of its observable and sets
        // bit 1 << slot; for example, slot 9 (tip) sets 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(ObservableLong Duration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableLong Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosition(ObservableLong Position, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTip(ObservableField<com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell.State> Tip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiked(ObservableBoolean Liked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMuted(ObservableBoolean Muted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copy so every read in this pass uses the same view model.
        com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell Item = viewModel;
        // These defaults stand whenever the view model or an observable is null: null text, false
        // flags and zero counts.
        VideoRingManager.CallerInfo viewModelCaller = null;
        Bitmap viewModelCallerAvatar = null;
        String callerInfoNumber = null;
        String callerInfoName = null;
        boolean isCallingState = false;
        boolean showingCallingUI = false;
        Event<IVideoView.EventListener> viewModelPlayerEvent = null;
        ObservableField<RingDetail> viewModelDetail = null;
        ObservableField<VideoRingDetailItemCell.State> TipZA = null;
        RingDetail DetailZA = null;
        VideoRingDetailItemCell.State tipValue = null;
        String viewModelDetailGet = null;
        boolean itemGet = false;
        long favoriteCount = 0;
        boolean hasFavorites = false;
        int likedColorAttr = 0;
        String viewCountText = null;
        boolean itemPlay = false;
        String titleZAGet = null;
        boolean itemVisible = false;
        long shareCount = 0;
        boolean hasShares = false;
        boolean itemLiked = false;
        boolean itemMuted = false;

        // 0x3fff covers every bit that a change callback or `invalidateAll` can set; the higher
        // bits are only added further down in this pass.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Full rebind or new view model only. Caller info, calling state and player event come
            // from plain getters with no registration, so they refresh only in these cases.
            if ((dirtyFlags & 0x2001L) != 0) {
                if (Item != null) {
                    // read viewModel.callerInfo
                    viewModelCaller = Item.getCallerInfo();
                    // read viewModel.isCallingState
                    isCallingState = Item.getActualCalling();
                    // read viewModel.playerEvent
                    viewModelPlayerEvent = Item.getPlayCallback();
                }
                if (viewModelCaller != null) {
                    callerInfoNumber = viewModelCaller.getNumber();
                    callerInfoName = viewModelCaller.getName();
                    viewModelCallerAvatar = viewModelCaller.getPhoto();
                }
                // With no view model, `isCallingState` stays false, so `actionButton` is shown.
                showingCallingUI = !isCallingState;
            }
            // Detail and tip are read together because `setVideoState` below needs both, and a
            // change to either one re-runs this block.
            if ((dirtyFlags & 0x2203L) != 0) {
                if (Item != null) {
                    // read viewModel.detail
                    viewModelDetail = Item.getRingDetail();
                    // read viewModel.tip
                    TipZA = Item.getState();
                }
                // Re-registering on each pass keeps slots 1 and 9 on whatever observable objects
                // the current view model returns, replacing any earlier objects in those slots.
                updateRegistration(1, viewModelDetail);
                updateRegistration(9, TipZA);
                if (viewModelDetail != null) {
                    DetailZA = viewModelDetail.get();
                }
                if (TipZA != null) {
                    tipValue = TipZA.get();
                }
                // A tip-only change (0x200) skips this, so the cover URL is not re-read and
                // `setThumbImage` is not called.
                if ((dirtyFlags & 0x2003L) != 0 && DetailZA != null) {
                    // read viewModel.detail.get().getCoverUrl()
                    viewModelDetailGet = DetailZA.getCoverUrl();
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (Item != null) {
                    viewModelEnabled = Item.getPreviewState();
                }
                // Slot 2 watches `getPreviewState`, whose value drives `setPreviewingState` on the
                // root layout.
                updateRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                    itemGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                ObservableLong viewModelFavoriteCount = null;
                if (Item != null) {
                    // read viewModel.favoriteCount
                    viewModelFavoriteCount = Item.getFavCount();
                }
                updateRegistration(3, viewModelFavoriteCount);
                if (viewModelFavoriteCount != null) {
                    favoriteCount = viewModelFavoriteCount.get();
                }
                // Zero or a missing counter gives false. The branch bit set next decides further
                // down whether the number or a fixed label is shown.
                hasFavorites = favoriteCount > 0L;
                if ((dirtyFlags & 0x2009L) != 0) {
                    if (hasFavorites) {
                        // For example, `favoriteCount` 12 sets 0x80000 and `artistText` shows
                        // "12"; `favoriteCount` 0 sets 0x40000 and the fixed label is used
                        // instead.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                ObservableBoolean viewModelSelected = null;
                if (Item != null) {
                    viewModelSelected = Item.isFav();
                }
                updateRegistration(4, viewModelSelected);
                boolean itemSelected = false;
                if (viewModelSelected != null) {
                    itemSelected = viewModelSelected.get();
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    dirtyFlags |= itemSelected ? 0x8000L : 0x4000L;
                }
                // Tint attribute for `deleteButton`: `favorColor` when `isFav` is true, white
                // otherwise, including when the observable is missing.
                likedColorAttr = itemSelected ? R.attr.favorColor : R.attr.white;
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                ObservableLong viewModelViewCount = null;
                if (Item != null) {
                    // read viewModel.viewCount
                    viewModelViewCount = Item.getViewCount();
                }
                updateRegistration(5, viewModelViewCount);
                // A missing counter shows "0"; a count of 1500 shows "1500", with no grouping or
                // abbreviation.
                viewCountText = String.valueOf(viewModelViewCount != null ? viewModelViewCount.get() : 0L);
            }
            // Plain getter with no registration, refreshed only on a full rebind, a new view
            // model, or property 42 (bit 0x1000).
            if ((dirtyFlags & 0x3001L) != 0 && Item != null) {
                // read viewModel.play
                itemPlay = Item.getPlayCountVisible();
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                ObservableField<String> titleZA = null;
                if (Item != null) {
                    // read viewModel.title
                    titleZA = Item.getTitle();
                }
                updateRegistration(6, titleZA);
                // Null when the view model or its title observable is missing; this text goes to
                // `dateText`.
                titleZAGet = titleZA != null ? titleZA.get() : null;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                ObservableBoolean viewModelVisible = null;
                if (Item != null) {
                    viewModelVisible = Item.getCanFav();
                }
                updateRegistration(7, viewModelVisible);
                if (viewModelVisible != null) {
                    itemVisible = viewModelVisible.get();
                }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                ObservableLong viewModelShareCount = null;
                if (Item != null) {
                    // read viewModel.shareCount
                    viewModelShareCount = Item.getShareCount();
                }
                updateRegistration(8, viewModelShareCount);
                if (viewModelShareCount != null) {
                    shareCount = viewModelShareCount.get();
                }
                // Same rule as favorites: for example, `shareCount` 3 sets 0x20000, while 0 or a
                // missing counter sets 0x10000.
                hasShares = shareCount > 0L;
                if ((dirtyFlags & 0x2101L) != 0) {
                    if (hasShares) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                ObservableBoolean viewModelLiked = null;
                if (Item != null) {
                    viewModelLiked = Item.isSetVideoRing();
                }
                // Slot 10 holds `isSetVideoRing`, which `setButton` later applies to
                // `actionButton`.
                updateRegistration(10, viewModelLiked);
                if (viewModelLiked != null) {
                    itemLiked = viewModelLiked.get();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                ObservableBoolean viewModelMuted = null;
                if (Item != null) {
                    // read viewModel.muted
                    viewModelMuted = Item.getShowing();
                }
                // Slot 11 holds `getShowing`, which controls `coverImage` visibility.
                updateRegistration(11, viewModelMuted);
                if (viewModelMuted != null) {
                    itemMuted = viewModelMuted.get();
                }
            }
        }
        // Null unless the positive-count bit was set in this pass.
        String favoriteCountText = (dirtyFlags & 0x80000L) != 0 ? String.valueOf(favoriteCount) : null;
        String shareText;
        if ((dirtyFlags & 0x20000L) != 0) {
            shareText = String.valueOf(shareCount);
        } else {
            shareText = null;
        }
        // counts of zero show a fixed label instead
        if ((dirtyFlags & 0x2101L) != 0) {
            // For example, `shareCount` 3 keeps "3", while `shareCount` 0 replaces the null with
            // the fixed label.
            if (!hasShares) {
                shareText = "\u5206\u4eab";
            }
        } else {
            // Outside the share mask, `countText` is not updated anyway, so the value is dropped.
            shareText = null;
        }
        // Applies the same rule for favorites in one expression: a positive count shows the
        // number, and zero or a missing counter shows the fixed label.
        String favoriteText = (dirtyFlags & 0x2009L) != 0 ? (hasFavorites ? favoriteCountText : "\u6536\u85cf") : null;

            // Full rebind only: attaches the six click listeners and applies the preview and
            // corner-radius settings, which never depend on the view model.
            if ((dirtyFlags & 0x2000L) != 0) {
                this.thumbnailImage.setOnClickListener(clickCallback6);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.thumbnailImage,true);
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.playingIcon, -1.0F);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.playingIcon,true);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.infoLayout,false);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.titleText,true);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.subtitleText,true);
                this.moreButton.setOnClickListener(clickCallback5);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.moreButton,true);
                this.deleteButton.setOnClickListener(clickCallback2);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.statusIcon,false);
                this.coverImage.setOnClickListener(clickCallback4);
                this.actionButton.setOnClickListener(clickCallback1);
                this.badgeImage.setOnClickListener(clickCallback3);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.durationText,false);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreview(this.dateText,false);
            }
            if ((dirtyFlags & 0x2001L) != 0) {
                com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImage(this.playingIcon, viewModelCallerAvatar, R.drawable.ic_video_ring_preview_avatar);
                // Caller name and number fill `titleText` and `subtitleText`; without caller info
                // both receive null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, callerInfoName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, callerInfoNumber);
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.actionButton, showingCallingUI, null, null);
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPlayerEvent(this.videoView, viewModelPlayerEvent);
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTintAttr(this.deleteButton, likedColorAttr);
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                // A single flag, `getCanFav`, shows or hides both `deleteButton` and `artistText`.
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.deleteButton, itemVisible, null, null);
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.artistText, itemVisible, null, null);
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                // `getPlayCountVisible` shows or hides both `statusIcon` and `durationText`;
                // `durationText` carries the view count.
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.statusIcon, itemPlay, null, null);
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.durationText, itemPlay, null, null);
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                // The root layout takes the preview state read from slot 2.
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setPreviewingState(this.rootLayout, itemGet);
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.coverImage, itemMuted, null, null);
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setButton(this.actionButton, itemLiked);
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewCountText);
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, favoriteText);
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, shareText);
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                // Passes the cover URL, which is null when the detail observable or its value is
                // missing.
                this.videoView.setThumbImage(viewModelDetailGet);
            }
            if ((dirtyFlags & 0x2203L) != 0) {
                // Receives both the current detail and tip, either of which may be null.
                com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter.setVideoState(this.videoView, DetailZA, tipValue);
            }
        if ((dirtyFlags & 0x2041L) != 0) {
                // `dateText` shows the title observable's value.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, titleZAGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // `sourceId` is the number given to each listener in the constructor; a click that arrives
        // while no view model is set does nothing.
        switch(sourceId) {
            case 6: {
                // Each case reads the field once, so the null check and the call use the same
                // object.
                boolean viewModelNotNullViewModelJavaLangObjectNull = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelNotNullViewModelJavaLangObjectNull) {
                    // Id 6 belongs to `thumbnailImage`.
                    viewModel.acceptCall(view);
                }
                break;
            }
            case 2: {
                boolean viewModelNotNullViewModel = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModel = (viewModel != null);
                if (viewModelNotNullViewModel) {
                    // Id 2 belongs to `deleteButton`, whose tint follows `isFav`.
                    viewModel.toggleFav(view);
                }
                break;
            }
            case 3: {
                boolean viewModelNotNullViewModelJavaLangObject = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModelJavaLangObject = (viewModel != null);
                if (viewModelNotNullViewModelJavaLangObject) {
                    // Id 3 belongs to `badgeImage`.
                    viewModel.share(view);
                }
                break;
            }
            case 4: {
                boolean viewModelNotNullViewModelJavaLangObject = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModelJavaLangObject = (viewModel != null);
                if (viewModelNotNullViewModelJavaLangObject) {
                    // Id 4 belongs to `coverImage`.
                    viewModel.togglePreview(view);
                }
                break;
            }
            case 5: {
                boolean viewModelNotNullViewModel = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModel = (viewModel != null);
                if (viewModelNotNullViewModel) {
                    // Id 5 belongs to `moreButton`.
                    viewModel.rejectCall(view);
                }
                break;
            }
            case 1: {
                boolean viewModelNotNullViewModel = false;
                // viewModel
                com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNullViewModel = (viewModel != null);
                if (viewModelNotNullViewModel) {
                    // Id 1 belongs to `actionButton`, whose look `setButton` derives from
                    // `isSetVideoRing`.
                    viewModel.setCurrentVideoRing(view);
                }
                break;
            }
        }
    }
}
