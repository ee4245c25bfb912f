/*
 * Binds a MusicListItemCell to a list cell, keeping the cover, title, selection overlay, title
 * tint, playing indicators and progress bar in step with the item. setItem and onChangeItem each
 * set a dirty bit for what changed and request a rebind. executeBindings later takes the bits
 * under the lock, reads only the item properties those bits cover, and updates only the views they
 * affect. Bit 0x1 means the item was replaced, 0x2 selection, 0x4 playing, 0x8 progress and 0x10 a
 * full refresh from invalidateAll.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqmusiccall.R;

public class MusicListImageItemCellBindingImpl extends MusicListImageItemCellBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is found through its binding tag, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView playIcon;
    @NonNull
    private final android.view.View overlay;
    @NonNull
    private final android.view.View highlight;

    public MusicListImageItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MusicListImageItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used for the item at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.cover.setTag(null);
        this.rootLayout.setTag(null);
        this.overlay = (android.view.View) bindings[2];
        this.overlay.setTag(null);
        this.highlight = (android.view.View) bindings[3];
        this.highlight.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[5];
        this.playIcon.setTag(null);
        this.progressBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh uses its own bit, 0x10, so the corner radius, which depends on no
                // item data, is applied only on that pass.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the item variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell Item) {
        // Moves the change listener in slot 0 onto the new item, so its later property changes
        // reach onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is part of every item mask in executeBindings, so a new item refreshes every
            // item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change on the observed item into its dirty bit; returning true makes the
     * base class schedule a rebind, while false ignores the change.
     */
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell Item, int fieldId) {
        // 0 marks a change of the whole item
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selection state
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // playing state
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // play progress
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids change no view here, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one item even if setItem runs meanwhile.
        com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell item = this.item;
        // Defaults used when the item is null: progress 0, not playing, not selected, and no title
        // or cover.
        int itemPlayProgress = 0;
        java.lang.String itemICover = null;
        boolean itemSelected = false;
        java.lang.CharSequence itemITitle = null;
        boolean itemPlaying = false;
        int colorResId = 0;

        // Mask 0x19 covers new item, progress and full refresh. Example: a progress change alone
        // sets 0x8; 0x8 & 0x19 is 0x8, so the progress is reread, while 0x8 & 0x15 and 0x8 & 0x13
        // are both 0, so visibility and tint are left alone.
        if ((dirtyFlags & 0x19L) != 0) {
                itemPlayProgress = ((item) != null) ? item.getPlayProgress() : 0;
        }
        if ((dirtyFlags & 0x15L) != 0) {
                itemPlaying = ((item) != null) ? item.isPlaying() : false;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            if (item != null) {
                itemSelected = item.isSelected();
            }


            if((dirtyFlags & 0x13L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // Selected titles use the accent color attribute and others use the subtitle color
                // attribute; the value passed on is an attribute id, not a color.
                colorResId = ((itemSelected) ? (R.attr.colorAccent) : (R.attr.subtitleTextColor));
        }
        // Title and cover change only with a new item or a full refresh, never on selection,
        // playing or progress changes.
        if ((dirtyFlags & 0x11L) != 0) {
                itemITitle = ((item) != null) ? item.getTitle() : null;

                itemICover = ((item) != null) ? item.getCoverUrl() : null;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The radius comes from a dimension resource, so it is set once per full refresh.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.cover, this.cover.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.cover, itemICover, 0.0F
                , 0, 0, false, 0
                , (java.lang.String) null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemITitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Overlay visibility and title tint both follow the selected flag.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.overlay, itemSelected, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTintAttr(this.title, colorResId);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // All three playing indicators share one flag, so they show and hide together.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.highlight, itemPlaying, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.playIcon, itemPlaying, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.progressBar, itemPlaying, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setProgress(itemPlayProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
