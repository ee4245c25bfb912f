/*
 * Binds a SongItemCell to a song row: cover image, title, subtitle, a play/pause icon, a progress
 * bar whose visibility follows playback, and a cut button. setItem and the item's property
 * notifications set dirty bits. executeBindings snapshots those bits, reads only the item values
 * whose masks match and updates the matching views. A click on the cut container goes back to the
 * item's handleClick with the cut action id.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SongItemCell;

public class RingtoneSongItemCellBindingImpl extends RingtoneSongItemCellBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // cut_icon and cut_text are found by id into slots 7 and 8; the other seven views come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cut_icon, 7);
        sViewsWithIds.put(R.id.cut_text, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener cutClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the static
     * bit.
     */
    private long mDirtyFlags = -1L;

    public RingtoneSongItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RingtoneSongItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 cover, 2 title, 3 subtitle, 4 play icon, 5 progress bar, 6 cut
        // container, 7 cut icon, 8 cut text. There is one local field, the item.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.cutContainer.setTag(null);
        this.coverImage.setTag(null);
        this.playIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        cutClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the static bit 0x20 is set, but every mask in executeBindings includes it, so
            // the whole row is applied again.
            mDirtyFlags = 0x20L;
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
        if (8 == variableId) {
            setItem((SongItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(SongItemCell Item) {
        // Observes the item as local field 0, replacing any earlier registration, so its property
        // notifications reach onItemFieldChanged.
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
                return onItemFieldChanged((SongItemCell) object, fieldId);
        }
        return false;
    }
    // dirty bits: 0x1 whole item, 0x2 title, 0x4 playing, 0x8 duration, 0x10 progress, 0x20 static bindings
    private boolean onItemFieldChanged(SongItemCell Item, int fieldId) {
        // Field id 0 sets the same bit as assigning a new item. An unlisted property returns false
        // and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SongItemCell Item = this.item;
        String coverUrl;
        int duration;
        CharSequence title;
        int progress;
        CharSequence subtitle;
        boolean isPlaying;
        int playIconRes;

        // When no bit is set, the defaults in the else branch are never applied, because each view
        // update below is guarded by the same masks.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each value falls back to 0 or null when its bit is clear or the item is null. So on
            // a full pass a null item sets the progress maximum and the progress to 0 and passes
            // null texts and cover.
            if ((dirtyFlags & 0x29L) != 0 && Item != null) {
                duration = Item.getDuration();
            } else {
                duration = 0;
            }
            if ((dirtyFlags & 0x23L) != 0 && Item != null) {
                title = Item.getTitle();
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x21L) != 0 && Item != null) {
                subtitle = Item.getSubtitle();
                coverUrl = Item.getCoverUrl();
            } else {
                subtitle = null;
                coverUrl = null;
            }
            // Example: a change to playing sets 0x4, so 0x25 matches. isPlaying is read and both
            // the icon and the progress bar's visibility update, while the title, cover and
            // progress are left alone.
            long playingFlags = dirtyFlags & 0x25L;
            if (playingFlags != 0) {
                if (Item != null) {
                    isPlaying = Item.isPlaying();
                } else {
                    isPlaying = false;
                }
                if(playingFlags != 0) {
                    if(isPlaying) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // When isPlaying is true the pause icon is chosen; when it is false, or the item
                // is null, the play arrow is chosen.
                playIconRes = ((isPlaying) ? (R.drawable.ic_pause_white_24dp) : (R.drawable.ic_play_arrow_white_24dp));
            } else {
                isPlaying = false;
                playIconRes = 0;
            }
            if ((dirtyFlags & 0x31L) != 0 && Item != null) {
                progress = Item.getProgress();
            } else {
                progress = 0;
            }
        } else {
            subtitle = null;
            coverUrl = null;
            title = null;
            playIconRes = 0;
            isPlaying = false;
            duration = 0;
            progress = 0;
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.cutContainer.setOnClickListener(cutClickListener);
            // The corner radius is read from common_round_item_radius only on the static pass and
            // is applied to both the cover and the whole row.
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.coverImage, this.coverImage.getResources().getDimension(R.dimen.common_round_item_radius));
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Only the cover URL varies; the other arguments are fixed at zero, false or null.
            ImageBindingAdapters.setImageResource(this.coverImage, coverUrl, 0.0F, 0, 0, false, 0, (String) null, (com.bumptech.glide.request.RequestListener) null);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            ImageBindingAdapters.setImageOrClear(this.playIcon, playIconRes);
            LayoutBindingAdapters.setVisible(this.progressBar, isPlaying, (Animation) null, (Animation) null);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setMax runs before setProgress, so when both change in one pass the progress is
            // checked against the new maximum. For example, with an old maximum of 100, a new
            // maximum of 300 and a progress of 120, ProgressBar would clamp the progress to 100 if
            // it were set first.
            this.progressBar.setMax(duration);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only one listener exists, so sourceId is ignored; with no item the click does nothing.
        SongItemCell Item = this.item;
        boolean itemNotNull = (Item) != (null);
        if (itemNotNull) {

            Item.handleClick(view, RingtoneActionIds.getCutAction());
        }
    }
}
