/*
 * Binds a MusicListOriginSoundItemCell to its list cell, showing its sound cover and title and
 * reflecting its selection in an overlay and in the title tint. setItem and onChangeItem record
 * what changed as dirty bits, 0x1 for a new item and 0x2 for selection, while invalidateAll sets
 * 0x4 for a full refresh. executeBindings then reads just the properties those bits need. The icon
 * is found by id and receives no bound values.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqmusiccall.R;

public class MusicListOriginalAudioItemCellBindingImpl extends MusicListOriginalAudioItemCellBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon carries no binding tag, so it is located by id and placed in slot 4.
        sViewsWithIds.put(R.id.imageView5, 4);
    }
    @NonNull
    private final android.view.View overlay;

    public MusicListOriginalAudioItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MusicListOriginalAudioItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot holds the item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.cover.setTag(null);
        this.rootLayout.setTag(null);
        this.overlay = (android.view.View) bindings[2];
        this.overlay.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both item masks, 0x7 and 0x5, so the first pass fills every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the item variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell Item) {
        // Moves the slot 0 change listener onto the new item so its property changes reach
        // onFieldChange.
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell Item, int fieldId) {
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
        // Other property ids return false and trigger no rebind, so only a new item or a full
        // refresh reloads the title and cover.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field keeps the item constant for the whole pass.
        com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell item = this.item;
        boolean itemSelected = false;
        java.lang.String itemCover = null;
        java.lang.CharSequence itemITitle = null;
        int colorResId = 0;

        // Selection is reread for any of the three bits. Example: a selection change sets 0x2; 0x2
        // & 0x7 is nonzero, so overlay and tint update, but 0x2 & 0x5 is 0, so title and cover are
        // not reloaded.
        if ((dirtyFlags & 0x7L) != 0) {
                itemSelected = ((item) != null) ? item.isSelected() : false;


            if((dirtyFlags & 0x7L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                colorResId = ((itemSelected) ? (R.attr.colorAccent) : (R.attr.subtitleTextColor));

            // Nesting this inside the 0x7 block is enough, because every bit of 0x5 is also in
            // 0x7.
            if ((dirtyFlags & 0x5L) != 0) {
                itemITitle = ((item) != null) ? item.getTitle() : null;

                itemCover = ((item) != null) ? item.getSoundCoverUrl() : null;
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The corner radius is a fixed dimension, applied only on a full refresh.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.cover, this.cover.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.cover, itemCover, 0.0F
                , 0, 0, false, 0
                , (java.lang.String) null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemITitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.overlay, itemSelected, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            // Selected titles take the accent color attribute and others the subtitle color
            // attribute.
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTintAttr(this.title, colorResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
