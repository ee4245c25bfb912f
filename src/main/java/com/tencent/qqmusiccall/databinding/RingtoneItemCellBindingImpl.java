/*
 * Binds one BaseRingtoneItemCell and two listeners onto a ringtone row: cover, title, subtitle,
 * sequence, two duration texts, expand and play icons, and a progress bar. The item is watched in
 * observable slot 0 and its duration field in slot 1. Their notifications set bits in mDirtyFlags,
 * and executeBindings rereads only the getters whose bits are set and updates only those views.
 * Bit 0x1 means the whole item changed, 0x10 to 0x100 single item properties, 0x2 the duration
 * field, 0x4 and 0x8 the listeners, and 0x200 a full invalidation.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.adapters.binding.RingBindingAdapters;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

import java.math.BigDecimal;

public class RingtoneItemCellBindingImpl extends RingtoneItemCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view, indices 0 to 9, is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;
    // variables
    private long mDirtyFlags = -1L;

    public RingtoneItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of views mapBindings collects from the row layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RingtoneItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observable slots: 0 for the item and 1 for its duration field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.coverImage.setTag(null);
        this.playIcon.setTag(null);
        this.expandIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.indexText.setTag(null);
        this.sequenceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask checked in executeBindings, so a full invalidation
                // refreshes every view and applies the corner radii.
                mDirtyFlags = 0x200L;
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
        // Ids other than 8, 36 and 14 return false and change nothing.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell) variable);
        }
        else if (36 == variableId) {
            setLongClickListener((android.view.View.OnLongClickListener) variable);
        }
        else if (14 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell Item) {
        // Registering the item in slot 0 routes its property notifications into onChangeItem. The
        // listener setters register nothing, since a listener is just stored and bound.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLongClickListener(android.view.View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell) object, fieldId);
            case 1 :
                return onChangeItemDuration((androidx.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell Item, int fieldId) {
        // Field id 0 means the whole item changed and sets 0x1, which every item-reading mask
        // includes. Ids 20, 41, 40, 15 and 24 each set one bit that refreshes a single view group:
        // title, play state, progress max, progress and duration number.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemDuration(androidx.databinding.ObservableField<java.math.BigDecimal> ItemDuration, int fieldId) {
        // Only a whole-field change (id 0) of the duration ObservableField marks bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so a notification arriving
            // during the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRingtoneItemCell item = this.item;
        android.view.View.OnLongClickListener longClickListener = this.longClickListener;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean itemIsExpandable = false;
        int itemDurationInt = 0;
        int itemProgressMax = 0;
        BigDecimal itemDuration = null;
        boolean itemIsPlaying = false;
        java.lang.CharSequence itemSubtitle = null;
        java.lang.CharSequence itemSequence = null;
        boolean itemSequenceIsNotEmpty = false;
        java.lang.CharSequence itemTitle = null;
        int itemPlayDrawable = 0;
        int itemProgress = 0;
        java.lang.String itemCoverUrl = null;

        // 0x3f3 leaves out only the listener bits 0x4 and 0x8, so a listener change alone reads
        // nothing from the item.
        if ((dirtyFlags & 0x3f3L) != 0) {
            // With a null item every getter is skipped and the defaults stand: 0 for numbers, null
            // for texts, false for flags.
            if ((dirtyFlags & 0x241L) != 0 && item != null) {
                // read item.progressMax
                itemProgressMax = item.getProgressMax();
            }
            // Cover, expandability, subtitle and sequence have no property bit of their own, so
            // they refresh only when the item is replaced, notifies with id 0, or everything is
            // invalidated.
            if ((dirtyFlags & 0x201L) != 0) {
                if (item != null) {
                    itemIsExpandable = item.isExpandable();
                    itemSubtitle = item.getSubtitle();
                    // read item.sequence
                    itemSequence = item.getSequence();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                }
                // read item.sequence.length() > 0
                itemSequenceIsNotEmpty = (itemSequence != null ? itemSequence.length() : 0) > 0;
            }
            if ((dirtyFlags & 0x211L) != 0 && item != null) {
                itemTitle = item.getTitle();
            }
            // Re-registering slot 1 moves the duration listener to the new item's field when the
            // item is replaced, or drops it for a null item.
            if ((dirtyFlags & 0x203L) != 0) {
                ObservableField<BigDecimal> itemDuration2 = null;
                if (item != null) {
                    itemDuration2 = item.getDurationValue();
                }
                updateRegistration(1, itemDuration2);
                if (itemDuration2 != null) {
                    itemDuration = itemDuration2.get();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (item != null) {
                    itemIsPlaying = item.isPlaying();
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    // This sets two local bits that no later mask tests; the drawable choice below
                    // depends only on itemIsPlaying.
                    if (itemIsPlaying) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read isPlaying ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp
                itemPlayDrawable = itemIsPlaying ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp;
            }
            // Progress and its maximum are read separately, so a progress notification (bit 0x80)
            // does not reread the maximum.
            if ((dirtyFlags & 0x281L) != 0 && item != null) {
                // read item.progress
                itemProgress = item.getProgress();
            }
            if ((dirtyFlags & 0x301L) != 0 && item != null) {
                itemDurationInt = item.getDuration();
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Applied only on a full invalidation, because the radius comes from a fixed dimension
            // resource.
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.coverImage, this.coverImage.getResources().getDimension(R.dimen.common_round_item_radius));
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x201L) != 0) {
            ImageBindingAdapters.setImageResource(this.coverImage, itemCoverUrl, 0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
            // durationText shares the expandability flag with expandIcon, so both appear or
            // disappear together.
            LayoutBindingAdapters.setVisible(this.expandIcon, itemIsExpandable, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            LayoutBindingAdapters.setVisible(this.durationText, itemIsExpandable, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            TextViewBindingAdapter.setText(this.sequenceText, itemSequence);
            // The sequence text is shown only when non-empty: null or "" gives false, while a
            // value like "3" gives true.
            LayoutBindingAdapters.setVisible(this.sequenceText, itemSequenceIsNotEmpty, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // A playing item shows the pause drawable and any other item the play arrow, and the
            // progress bar receives the same playing flag.
            ImageBindingAdapters.setImageOrClear(this.playIcon, itemPlayDrawable);
            LayoutBindingAdapters.setVisible(this.progressBar, itemIsPlaying, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.rootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.progressBar.setMax(itemProgressMax);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.progressBar.setProgress(itemProgress);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // durationText shows the BigDecimal from the observable duration field, while
            // indexText below shows the integer from getDuration.
            TextViewBindingAdapters.setLargeNumber(this.durationText, itemDuration, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            RingBindingAdapters.setDurationText(this.indexText, itemDurationInt);
        }
    }
}
