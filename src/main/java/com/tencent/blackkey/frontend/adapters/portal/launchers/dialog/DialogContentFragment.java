/*
 * Base fragment for dialog content that reports how the dialog ended as a PortalResponse on a
 * PublishSubject owned by each instance. The button callbacks from DialogBtnCallBack route to
 * confirm and respondCancelled, which emit and then ask the parent BkDialogShellFragment to
 * dismiss. respondDismissed emits the dismiss outcome only when no answer was sent, which it
 * checks with the hasResponded flag. Config is a Parcelable set of layout options whose defaults
 * are chosen by a bitmask. Callers must subscribe to getResponse before the user acts, because a
 * PublishSubject does not replay earlier values.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.blackkey.frontend.adapters.portal.launchers.IResponsible;
import com.tencent.blackkey.frontend.utils.ScreenMetrics;
import com.tencent.portal.PortalResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * Content hosted in a BkDialogShellFragment. The outcome is a SUCCESS PortalResponse whose result code is
 * 1 for confirm, 2 for cancel and 0 for a plain dismiss.
 */
public abstract class DialogContentFragment extends Fragment implements IResponsible, DialogContentBaseViewModel.DialogBtnCallBack {
    /**
     * Each fragment owns its own subject, created in the constructor. A value reaches only the
     * observers that are subscribed at the moment onNext is called.
     */
    private final PublishSubject<PortalResponse> responseSubject;
    public static final Companion companion = new Companion(null);
    /**
     * Set on every response path; once it is true, a later respondDismissed call emits nothing, so
     * confirm or cancel followed by a dismissal yields a single response.
     */
    private boolean hasResponded;
    private HashMap cache;

    public Observable<PortalResponse> getResponse() {
        return this.getResponseSubject();
    }

    public PublishSubject<PortalResponse> getResponseSubject() {
        return this.responseSubject;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so a recreated fragment can answer again.
        this.hasResponded = false;
    }

    public Pair<Integer, Integer> dialogSize() {
        // Returns the fixed pair (-1, -2); subclasses override it to ask for another size.
        return new Pair<>(-1, -2);
    }

    /**
     * Dismissal is delegated to the parent BkDialogShellFragment. When the fragment is not hosted in
     * one, this does nothing.
     */
    public final void dismiss() {
        BkDialogShellFragment result;
        Object parentFragment;
        label26:
        {
            // getParentFragment is null when the fragment is not nested, and instanceof is false
            // for null, so result ends as null in that case.
            parentFragment = this.getParentFragment();
            if (parentFragment instanceof BkDialogShellFragment) {
                BkDialogShellFragment parent = (BkDialogShellFragment) parentFragment;
                result = parent;
                break label26;
            }

            result = null;
        }

        BkDialogShellFragment parent = result;
        if (parent != null) {
            parent.dismiss();
        }

    }

    public final void respondDismissed() {
        if (!this.hasResponded) {
            this.hasResponded = true;
            this.getResponseSubject().onNext(PortalResponse.builder(PortalResponse.Status.SUCCESS).resultCode(0).build());
        }

    }

    protected final void confirm() {
        // The flag is set before emitting and dismissing, so a dismissal reported while dismiss()
        // runs adds no second response. Unlike respondDismissed, this path emits even if an answer
        // was already sent.
        this.hasResponded = true;
        this.getResponseSubject().onNext(PortalResponse.builder(PortalResponse.Status.SUCCESS).resultCode(1).build());
        this.dismiss();
    }

    protected final void respondCancelled() {
        // Same order as confirm: mark the fragment as answered, emit code 2, then dismiss.
        this.hasResponded = true;
        this.getResponseSubject().onNext(PortalResponse.builder(PortalResponse.Status.SUCCESS).resultCode(2).build());
        this.dismiss();
    }

    public void onConfirm(View view) {
        this.confirm();
    }

    /**
     * The cancel button answers result code 2 through respondCancelled, which also dismisses.
     */
    public void onCancel(View view) {
        this.respondCancelled();
    }

    public void onDismiss() {
        // This path only closes the host and emits nothing by itself.
        this.dismiss();
    }

    public void clearCache() {
        // Read into a local before the null check; when cache is null, nothing is cleared.
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cached entries are dropped together with the view.
        this.clearCache();
    }

    public DialogContentFragment() {
        PublishSubject<PortalResponse> subject = PublishSubject.create();
        this.responseSubject = subject;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Layout options for the host dialog, made Parcelable so they can be stored in a Bundle.
     */
    public static final class Config implements Parcelable {
        private boolean isCenterVertical;
        private boolean isShowCloseButton;
        private int positionY;
        private int marginStart;
        private int marginEnd;
        private float backgroundDimCount;
        private boolean cancelOnTouchOutside;
        public static final Parcelable.Creator CREATOR = new com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment.Config.ConfigCreator();

        public final boolean isCentered() {
            return this.isCenterVertical;
        }

        public final boolean isCloseButtonVisible() {
            return this.isShowCloseButton;
        }

        /**
         * Returns positionY under this name.
         */
        public final int getTopMargin() {
            return this.positionY;
        }

        public final int getMarginStart() {
            return this.marginStart;
        }

        public final int getMarginEnd() {
            return this.marginEnd;
        }

        /**
         * Returns the dim amount backgroundDimCount, which is 0.5 when defaulted.
         */
        public final float getBackgroundColor() {
            return this.backgroundDimCount;
        }

        public final boolean isCanceledOnTouchOutside() {
            return this.cancelOnTouchOutside;
        }

        public int describeContents() {
            // Writes no file descriptors, so no content flags are reported.
            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Booleans are written as 1 or 0 ints. The write order must match the constructor's
            // parameter order that ConfigCreator reads back, or fields are silently swapped.
            parcel.writeInt(this.isCenterVertical ? 1 : 0);
            parcel.writeInt(this.isShowCloseButton ? 1 : 0);
            parcel.writeInt(this.positionY);
            parcel.writeFloat(this.backgroundDimCount);
            parcel.writeInt(this.cancelOnTouchOutside ? 1 : 0);
            parcel.writeInt(this.marginStart);
            parcel.writeInt(this.marginEnd);
        }

        public Config(boolean isCenterVertical, boolean isShowCloseButton, int positionY, float backgroundDimCount, boolean cancelOnTouchOutside, int marginStart, int marginEnd) {
            this.isCenterVertical = isCenterVertical;
            this.isShowCloseButton = isShowCloseButton;
            this.positionY = positionY;
            this.backgroundDimCount = backgroundDimCount;
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
        }

        // Each bit of defaultsMask selects the default value for the matching parameter
        public Config(boolean isCenterVertical, boolean isShowCloseButton, int positionY, float backgroundDimCount, boolean cancelOnTouchOutside, int marginStart, int marginEnd, int defaultsMask, DefaultConstructorMarker marker) {
            // Example: the no-argument constructor passes mask 127 (all seven bits). That gives a
            // centered dialog with the close button shown, positionY 0, dim 0.5 and no cancel on
            // outside touch. Both margins become 25 dp, converted by ScreenMetrics.dpToPx and
            // truncated to int. Mask 40 (8|32) defaults only the dim and marginStart and keeps the
            // other arguments as passed.
            this((defaultsMask & 1) != 0 ? true : isCenterVertical, (defaultsMask & 2) != 0 ? true : isShowCloseButton, (defaultsMask & 4) != 0 ? 0 : positionY, (defaultsMask & 8) != 0 ? 0.5F : backgroundDimCount, (defaultsMask & 16) != 0 ? false : cancelOnTouchOutside, (defaultsMask & 32) != 0 ? (int) ScreenMetrics.dpToPx((float) 25) : marginStart, (defaultsMask & 64) != 0 ? (int) ScreenMetrics.dpToPx((float) 25) : marginEnd);
        }

        public Config() {
            this(false, false, 0, 0.0F, false, 0, 0, 127, null);
        }

        public static final class ConfigCreator implements Creator {
            public final Object createFromParcel(Parcel in) {
                // Reads in the sequence writeToParcel writes; each boolean slot becomes true when
                // its int is non-zero.
                return new com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment.Config(in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readFloat(), in.readInt() != 0, in.readInt(), in.readInt());
            }

            public final Object[] newArray(int size) {
                return new com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment.Config[size];
            }
        }

        public String toString() {
            return "Config(isCenterVertical=" + this.isCenterVertical + ", isShowCloseButton=" + this.isShowCloseButton + ", positionY=" + this.positionY + ", backgroundDimCount=" + this.backgroundDimCount + ", cancelOnTouchOutside=" + this.cancelOnTouchOutside + ", marginStart=" + this.marginStart + ", marginEnd=" + this.marginEnd + ")";
        }

        public int hashCode() {
            // Folds the fields in with multiplier 31. The float goes through floatToIntBits, which
            // agrees with the Float.compare test in equals: NaN equals NaN, and 0.0 differs from
            // -0.0.
            return ((((((this.isCenterVertical ? 1 : 0) * 31 + (this.isShowCloseButton ? 1 : 0)) * 31 + this.positionY) * 31 + Float.floatToIntBits(this.backgroundDimCount)) * 31 + (this.cancelOnTouchOutside ? 1 : 0)) * 31 + this.marginStart) * 31 + this.marginEnd;
        }

        public boolean equals(Object other) {
            // The same reference returns true at once; null or any other type fails instanceof and
            // returns false.
            if (this != other) {
                if (other instanceof DialogContentFragment.Config) {
                    DialogContentFragment.Config config = (DialogContentFragment.Config) other;
                    if (this.isCenterVertical == config.isCenterVertical && this.isShowCloseButton == config.isShowCloseButton && this.positionY == config.positionY && Float.compare(this.backgroundDimCount, config.backgroundDimCount) == 0 && this.cancelOnTouchOutside == config.cancelOnTouchOutside && this.marginStart == config.marginStart && this.marginEnd == config.marginEnd) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
