/*
 * Binds the ringtone trim screen's views to a RingtoneTrimViewModel held in item. Setting item, or
 * a change in one of six LiveData values it exposes, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * affected LiveData, re-registers observers on them, and pushes the results to the views. The left
 * and right icons route clicks through _internalCallbackOnClick back to the view model. Bit 0x80
 * marks a full refresh and 0x40 a new item, so every expression reruns when either is set.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.frontend.adapters.binding.BindingAdapters;

/**
 * Bit layout of mDirtyFlags: 0x1 item.title, 0x2 item.warning, 0x4 item.playPositionDiscontinuity,
 * 0x8 item.name, 0x10 item.playing, 0x20 item.usingSmartTrim, 0x40 item replaced, 0x80 full
 * refresh. Each view update tests a mask that combines its own bit with 0x40 and 0x80. For
 * example, the title text uses 0xc1.
 */
public class RingtoneTrimActivityBindingImpl extends RingtoneTrimActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and take slots 10 to 16. Slots 0 to 9 hold
     * the views found through their binding tags, which is why mapBindings is asked for 17 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolBarCancel, 12);
        sViewsWithIds.put(R.id.save, 13);
        sViewsWithIds.put(R.id.loadingContainer, 14);
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.textView15, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    /**
     * titleView and coordinatorRoot are held here because the super call receives no reference to
     * slots 0 and 1. titleView gets the item.name text.
     */
    @NonNull
    private final com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.AutoTextView titleView;
    /**
     * mCallback2 is the right icon's click listener (source id 2, play/pause) and mCallback1 the
     * left icon's (source id 1, smart trim). Both are attached only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RingtoneTrimActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RingtoneTrimActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching cases 0 to 5 in onFieldChange
        // and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.AdaptedAudioTrimView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[14]
            , (com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.LyricTrimView) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Each view found through its binding tag has that tag cleared once it is held, leaving
        // the view's tag null.
        this.audioTrimView.setTag(null);
        this.confirmButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.lyricTrimView.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.titleView = (com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.AutoTextView) bindings[1];
        this.titleView.setTag(null);
        this.buttonRow.setTag(null);
        this.startTimeText.setTag(null);
        this.durationText.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Starts with a full refresh, which replaces the all-ones initial value of mDirtyFlags
        // with just 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x80 is enough, because every mask in executeBindings includes that
                // bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a LiveData change that has not been bound yet.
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
        // 37 is the id of the item variable. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (37 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel Item) {
        // The view model itself is not registered as an observable; only its LiveData members are.
        // Those registrations are refreshed in executeBindings, because bit 0x40 makes every block
        // there run.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
     * item.title, 1 warning, 2 playPositionDiscontinuity, 3 name, 4 playing, 5 usingSmartTrim,
     * whatever the handler names say. Returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIsLyric((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeIsAudio((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id leaves the flags untouched and returns
        // false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsPlaying, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeIsLyric(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLyric, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeIsAudio(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsAudio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that lands while views are
        // being updated sets fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item is read once into a local, so every expression in this pass uses the same view
        // model even if setItem runs in the meantime.
        com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel item = this.item;
        java.lang.String itemTitleGet = null;
        int itemBindingAdapterIntIconSmartTrimItemGet = 0;
        java.lang.String itemTitleHint = null;
        float itemBindingAdapterFloatAlphaSmartTrimItemGet = 0f;
        java.lang.String itemTitleWarningboolean0IFF6E6EB2FFFFFFMainGet = null;
        java.lang.String itemBindingAdapterStringTextPlayPauseItemGet = null;
        int itemTitleBindingAdapterIntColorBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGetBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = 0;
        boolean itemIsLyricGet = false;
        boolean notItemIsLyricGet = false;
        float itemIsLyricBooleanSafeUnboxItemPlayingGetBindingAdapterFloatLyricBottomAudioBottom = 0f;
        java.lang.String itemIsLyricBindingAdapterStringTextPickLyricPickAudio = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemTitleWarning = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemPlayPositionDiscontinuity = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemPlaying = null;
        int itemIsPlayingBindingAdapterIntPlayIconPauseIcon = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemUsingSmartTrim = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemTitle = null;
        boolean itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = false;
        boolean itemBindingAdapterBooleanSafeUnboxItemPlayPositionDiscontinuityGet = false;

        // 0xff is the union of all eight source bits, so the value blocks below run only when
        // something has changed.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    itemTitleHint = null;
                if ((dirtyFlags & 0xc1L) != 0) {

                        // read item.title
                        itemTitle = null;
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                    // Registers an observer on the current title LiveData under slot 0, replacing
                    // any earlier one. With a null item the slot is registered with null, and no
                    // observer remains.
                    updateLiveDataRegistration(0, itemTitle);


                    // A null item or a LiveData that holds no value leaves itemTitleHint null, so
                    // durationText is given null text.
                    if (itemTitle != null) {
                        // read item.title.getValue()
                        itemTitleHint = itemTitle.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read item.warning
                    itemTitleWarning = null;
                if (item != null) {
                    // read item.warning
                    itemTitleWarning = item.getWarning();
                }
                // Slot 1 follows item.warning. safeUnbox below turns a missing LiveData or a null
                // value into false, so with no item the second color string is chosen for
                // durationText.
                updateLiveDataRegistration(1, itemTitleWarning);


                    // read safeUnbox(item.warning)
                    itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = ViewDataBinding.safeUnbox((Boolean) (itemTitleWarning != null ? itemTitleWarning.getValue() : null));
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read safeUnbox(item.warning) ? "#FF6E6E" : "#B2FFFFFF"
                    itemTitleWarningboolean0IFF6E6EB2FFFFFFMainGet = itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet ? "#FF6E6E" : "#B2FFFFFF";
            }
            // playPositionDiscontinuity, registered in slot 2, picks both the right icon's
            // drawable and the startTimeText label. True gives ic_stop_white_24dp and the first
            // label; false or null gives ic_play_arrow_white_24dp and the second label.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read item.playPositionDiscontinuity
                    itemPlayPositionDiscontinuity = null;
                if (item != null) {
                    // read item.playPositionDiscontinuity
                    itemPlayPositionDiscontinuity = item.getPlayPositionDiscontinuity();
                }
                updateLiveDataRegistration(2, itemPlayPositionDiscontinuity);


                    // read safeUnbox(item.playPositionDiscontinuity)
                    itemBindingAdapterBooleanSafeUnboxItemPlayPositionDiscontinuityGet = ViewDataBinding.safeUnbox((Boolean) (itemPlayPositionDiscontinuity != null ? itemPlayPositionDiscontinuity.getValue() : null));
                if ((dirtyFlags & 0xc4L) != 0) {
                    if(itemBindingAdapterBooleanSafeUnboxItemPlayPositionDiscontinuityGet) {
                            dirtyFlags |= 0x2000L
                                |  0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L
                                |  0x4000L;
                    }
                }

                    // read safeUnbox(item.playPositionDiscontinuity) ? "停止" : "试听"
                    itemBindingAdapterStringTextPlayPauseItemGet = itemBindingAdapterBooleanSafeUnboxItemPlayPositionDiscontinuityGet ? "停止" : "试听";
                    // read safeUnbox(item.playPositionDiscontinuity) ? R.drawable.ic_stop_white_24dp : R.drawable.ic_play_arrow_white_24dp
                    itemIsPlayingBindingAdapterIntPlayIconPauseIcon = itemBindingAdapterBooleanSafeUnboxItemPlayPositionDiscontinuityGet ? R.drawable.ic_stop_white_24dp : R.drawable.ic_play_arrow_white_24dp;
            }
            // Bit 0x8 covers item.name in slot 3. The LiveData is kept in itemTitle and its value
            // in itemTitleGet, which goes to titleView.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read item.name
                    itemTitleGet = null;
                if (item != null) {
                    // read item.name
                    itemTitle = item.getName();
                }
                updateLiveDataRegistration(3, itemTitle);


                if (itemTitle != null) {
                    // read item.name.getValue()
                    itemTitleGet = itemTitle.getValue();
                }
            }
            // item.playing, in slot 4, drives four bindings. True shows lyricTrimView, hides
            // audioTrimView, selects the first confirm label and uses R.dimen.lyric_bottom. False
            // or null does the opposite and uses R.dimen.audio_bottom.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read item.playing
                    itemIsLyricGet = false;
                    // read item.playing
                    itemPlaying = null;
                if (item != null) {
                    // read item.playing
                    itemPlaying = item.getPlaying();
                }
                updateLiveDataRegistration(4, itemPlaying);


                    // read safeUnbox(item.playing)
                    itemIsLyricGet = ViewDataBinding.safeUnbox((Boolean) (itemPlaying != null ? itemPlaying.getValue() : null));
                if ((dirtyFlags & 0xd0L) != 0) {
                    if(itemIsLyricGet) {
                            dirtyFlags |= 0x800L
                                |  0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L
                                |  0x40000L;
                    }
                }

                    // read safeUnbox(item.playing) ? "按音轨剪" : "按歌词剪"
                    itemIsLyricBindingAdapterStringTextPickLyricPickAudio = itemIsLyricGet ? "按音轨剪" : "按歌词剪";


                    // read safeUnbox(item.playing) ? R.dimen.lyric_bottom : R.dimen.audio_bottom
                    itemIsLyricBooleanSafeUnboxItemPlayingGetBindingAdapterFloatLyricBottomAudioBottom = durationText.getResources().getDimension(itemIsLyricGet ? R.dimen.lyric_bottom : R.dimen.audio_bottom);

                    // read !safeUnbox(item.playing)
                    notItemIsLyricGet = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!itemIsLyricGet));
            }
            // usingSmartTrim, in slot 5, sets three values for the left icon together. True gives
            // ic_call_text_on, alpha 1.0f and colorAccent; false or null gives ic_call_text_off,
            // 0.7f and titleTextColor.
            if ((dirtyFlags & 0xe0L) != 0) {

                    itemTitleBindingAdapterIntColorBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGetBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = 0;
                    // read safeUnbox(item.usingSmartTrim)
                    itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = false;
                    // read item.usingSmartTrim
                    itemUsingSmartTrim = null;
                if (item != null) {
                    // read item.usingSmartTrim
                    itemUsingSmartTrim = item.getUsingSmartTrim();
                }
                updateLiveDataRegistration(5, itemUsingSmartTrim);


                    // read safeUnbox(item.usingSmartTrim)
                    itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = ViewDataBinding.safeUnbox((Boolean) (itemUsingSmartTrim != null ? itemUsingSmartTrim.getValue() : null));
                if ((dirtyFlags & 0xe0L) != 0) {
                    if(itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet) {
                            dirtyFlags |= 0x20000L
                                |  0x200000L
                                |  0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L
                                |  0x100000L
                                |  0x400000L;
                    }
                }

                    // read safeUnbox(item.usingSmartTrim) ? R.drawable.ic_call_text_on : R.drawable.ic_call_text_off
                    itemBindingAdapterIntIconSmartTrimItemGet = itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet ? R.drawable.ic_call_text_on : R.drawable.ic_call_text_off;
                    // read safeUnbox(item.usingSmartTrim) ? 1.0f : 0.7f
                    itemBindingAdapterFloatAlphaSmartTrimItemGet = itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet ? 1.0f : 0.7f;
                    // read safeUnbox(item.usingSmartTrim) ? R.attr.colorAccent : R.attr.titleTextColor
                    itemTitleBindingAdapterIntColorBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGetBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet = itemBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet ? R.attr.colorAccent : R.attr.titleTextColor;
            }
        }
        // Mask 0xd0 matches the playing block above, so the values applied here were computed in
        // this same pass.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.AdaptedAudioTrimView view = this.audioTrimView;
            Animation animation = (Animation) null;
            // Both directions get a null animation. notItemIsLyricGet and itemIsLyricGet are
            // opposites, so one trim view receives true and the other false.
            LayoutBindingAdapters.setVisibleAnimated(view, notItemIsLyricGet, animation, animation);
            TextViewBindingAdapter.setText(this.confirmButton, itemIsLyricBindingAdapterStringTextPickLyricPickAudio);
            LayoutBindingAdapters.setVisibleAnimated(this.lyricTrimView, itemIsLyricGet, animation, animation);
            // getDimension returned a size in pixels, which setLayoutBottom applies to
            // durationText.
            BindingAdapters.setLayoutBottom(this.durationText, itemIsLyricBooleanSafeUnboxItemPlayingGetBindingAdapterFloatLyricBottomAudioBottom);
        }
        // Only a full refresh reaches this block. The listeners, the right icon's fixed 0.7f
        // titleTextColor tint and the buttonRow's colorAccent background are therefore set once,
        // not on every item change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.leftIcon.setOnClickListener(mCallback1);
            this.rightIcon.setOnClickListener(mCallback2);
                com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setTint(this.rightIcon, 0.7f, R.attr.titleTextColor);
            LayoutBindingAdapters.setRoundBackgroundColor(this.buttonRow, R.attr.colorAccent, null, null);
        }
        // On a full refresh this runs after the fixed block, giving the left icon both its image
        // and its tint from the usingSmartTrim values.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.leftIcon, itemBindingAdapterIntIconSmartTrimItemGet);
            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setTint(this.leftIcon, itemBindingAdapterFloatAlphaSmartTrimItemGet, itemTitleBindingAdapterIntColorBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGetBindingAdapterBooleanSafeUnboxItemUsingSmartTrimGet);
        }
        // A playPositionDiscontinuity change replaces only the right icon's image and the
        // startTimeText text. The right icon's tint stays as set during the full refresh.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.rightIcon, itemIsPlayingBindingAdapterIntPlayIconPauseIcon);
            TextViewBindingAdapter.setText(this.startTimeText, itemBindingAdapterStringTextPlayPauseItemGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
        // durationText takes its text from item.title here and its color from item.warning below.
        // The two bits are separate, so a warning change recolors the view without resetting its
        // text.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, itemTitleHint);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTextColorHex(this.durationText, itemTitleWarningboolean0IFF6E6EB2FFFFFFMainGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the number given to each OnClickListener in the constructor: 1 for the
        // left icon, 2 for the right.
        switch(sourceId) {
            case 1: {
                // item.toggleSmartTrim()
                com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel itemCallbackArg_0 = item;
                boolean itemCallbackArg_0JavaLangObjectNull = false;

                itemCallbackArg_0JavaLangObjectNull = (itemCallbackArg_0) != (null);


                // item is read at click time, so a click before setItem, or after item is set to
                // null, does nothing.
                if (itemCallbackArg_0JavaLangObjectNull) {


                    itemCallbackArg_0.toggleSmartTrim();
                }
                break;
            }
            case 2: {
                // item.togglePlayPause()
                com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel itemCallbackArg_02 = item;
                boolean itemCallbackArg_02JavaLangObjectNull = false;

                itemCallbackArg_02JavaLangObjectNull = (itemCallbackArg_02) != (null);


                // Same guard as case 1: togglePlayPause runs only while a view model is set.
                if (itemCallbackArg_02JavaLangObjectNull) {


                    itemCallbackArg_02.togglePlayPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
