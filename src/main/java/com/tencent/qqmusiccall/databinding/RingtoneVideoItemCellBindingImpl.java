/*
 * Binds one video ringtone list cell to a VideoRingtoneItemCell. Both the item itself and its
 * title and playCount ObservableFields are observed. setItem, or a property change on any of them,
 * sets bits in mDirtyFlags. executeBindings consumes those bits, reads the item's state,
 * re-registers the two fields, and updates the title, play count, cover image and the shared
 * visibility of durationText and coverImage. Click and long click on the root layout both go to
 * item.onOperation, each with its own code.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.generated.callback.OnLongClickListener;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import java.math.BigDecimal;

/**
 * Bit layout of mDirtyFlags: 0x1 item replaced or all of its properties changed, 0x2 title field,
 * 0x4 playCount field, 0x8 item property 42, 0x10 full refresh. For example, a title change sets
 * only 0x2, so only the 0x13 title block reruns.
 */
public class RingtoneVideoItemCellBindingImpl extends RingtoneVideoItemCellBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null means no view is looked up by id; all five views, in slots 0 to 4, are found through
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView thumbnailView;
    @NonNull
    private final android.widget.TextView durationText;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RingtoneVideoItemCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RingtoneVideoItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots: 0 the item, 1 its title field, 2 its playCount field.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (android.widget.ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.durationText = (android.widget.TextView) bindings[4];
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings includes it.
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
        // 8 is the id of the item variable; any other id returns false.
        if (8 == variableId) {
            setItem((VideoRingtoneItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VideoRingtoneItemCell Item) {
        // The item is registered in slot 0 before it is stored, so its own property notifications
        // reach onChangeItem. Any registration on the previous item is replaced.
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
                return onChangeItem((VideoRingtoneItemCell) object, fieldId);
            case 1 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemDuration((ObservableField<BigDecimal>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed, so it sets 0x1, which every item mask includes. Id
     * 42 sets only 0x8, which reruns just the playCountVisible block. Other ids are ignored.
     */
    private boolean onChangeItem(VideoRingtoneItemCell Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDuration(ObservableField<BigDecimal> ItemDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        java.math.BigDecimal itemDurationGet = null;
        java.lang.String itemTitleDefaultGetItemDetailGetCoverUrl = null;
        boolean itemPlayCountVisibleGet = false;
        int itemPlayCountVisibleViewVISIBLEViewGONE = 0;
        VideoRingtoneItemCell item = this.item;
        RingDetail itemDetail = null;
        ObservableField<BigDecimal> itemDuration = null;
        ObservableField<String> itemTitle = null;
        java.lang.String itemTitleDefault = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // playCountVisible is re-read only when the full-refresh, new-item or property-42 bit
            // is set, since mask 0x19 combines exactly those bits.
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.playCountVisible
                    itemPlayCountVisibleGet = item.isPlayCountVisible();
                }
            }
            // ringDetail and its cover URL are not observed; they are re-read only when 0x1 or
            // 0x10 is set. A null item or a null ringDetail leaves the URL null.
            if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.ringDetail
                    itemDetail = item.getRingDetail();
                }


                if (itemDetail != null) {
                    // read item.ringDetail.getCoverUrl()
                    itemTitleDefaultGetItemDetailGetCoverUrl = itemDetail.getCoverUrl();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
                // Slot 1 follows the current item's title field. With a null item it is registered
                // with null, and no observer remains.
                updateRegistration(1, itemTitle);


                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleDefault = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.playCount
                    itemDuration = item.getPlayCount();
                }
                // Slot 2 follows the field returned by item.getPlayCount, which is held in
                // itemDuration. A change to it sets 0x4.
                updateRegistration(2, itemDuration);


                if (itemDuration != null) {
                    // read item.playCount.get()
                    itemDurationGet = itemDuration.get();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if(itemPlayCountVisibleGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read item.playCountVisible ? View.VISIBLE : View.GONE
                    itemPlayCountVisibleViewVISIBLEViewGONE = itemPlayCountVisibleGet ? View.VISIBLE : View.GONE;
        }
        // Full refresh only: attaches both listeners to the root layout and rounds thumbnailView's
        // corners by the common_round_item_radius dimension, converted to pixels.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
            this.rootLayout.setOnLongClickListener(mCallback2);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.thumbnailView, this.thumbnailView.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Loads the cover URL, or null, into thumbnailView, also passing
            // R.attr.pic_default_portrait. All other arguments are fixed.
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.thumbnailView, itemTitleDefaultGetItemDetailGetCoverUrl, 0.0f, 0, R.attr.pic_default_portrait, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // durationText and coverImage share one visibility: VISIBLE when playCountVisible is
            // true, GONE when it is false or there is no item.
            this.durationText.setVisibility(itemPlayCountVisibleViewVISIBLEViewGONE);
            this.coverImage.setVisibility(itemPlayCountVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // setLargeNumber gets the playCount BigDecimal, which is null when there is no item or
            // the field holds no value.
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setLargeNumber(this.durationText, itemDurationGet, false);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitleDefault);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item == null
        boolean itemJavaLangObjectNull = false;
        // item
        VideoRingtoneItemCell item = this.item;



        // A click while item is null is dropped. Otherwise the clicked view is passed to
        // onOperation with code 99.
        itemJavaLangObjectNull = (item) == (null);
        if (itemJavaLangObjectNull) {
            return;
        }


        item.onOperation(callbackArg_0, 99);
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // item == null
        boolean itemJavaLangObjectNull = false;
        // item
        VideoRingtoneItemCell item = this.item;



        // With no item the long click returns false, so the press is not consumed.
        itemJavaLangObjectNull = (item) == (null);
        if (itemJavaLangObjectNull) {
            return false;
        }


        // Uses code 98, and returns onOperation's result as the long-click consumed flag.
        return item.onOperation(callbackArg_0, 98);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
