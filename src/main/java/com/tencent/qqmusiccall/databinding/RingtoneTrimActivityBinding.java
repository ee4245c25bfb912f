/*
 * Declares the trim screen's binding. It has public view fields for an audio trim view, a lyric
 * trim view, time labels, play, reset and confirm buttons and a header, plus the
 * RingtoneTrimViewModel variable. Beside the plain getter it offers accessors under other names,
 * which return these same fields or the same item. An implementation of setItem does the binding
 * work.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.AdaptedAudioTrimView;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.LyricTrimView;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel;

public abstract class RingtoneTrimActivityBinding extends ViewDataBinding {
    // fields
    protected RingtoneTrimViewModel item;
    public final AppBarLayout appBar;
    public final AdaptedAudioTrimView audioTrimView;
    public final Button confirmButton;
    public final ConstraintLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout trimContainer;
    public final LyricTrimView lyricTrimView;
    public final Button playButton;
    public final LinearLayout buttonRow;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView durationText;
    public final Button resetButton;
    public final RelativeLayout headerLayout;
    /**
     * Fields are assigned in parameter order, so an implementation must pass the views from its
     * mapped layout in exactly this order.
     */
    protected RingtoneTrimActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , AdaptedAudioTrimView audioTrimView
        , Button confirmButton
        , ConstraintLayout contentLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , FrameLayout trimContainer
        , LyricTrimView lyricTrimView
        , Button playButton
        , LinearLayout buttonRow
        , TextView startTimeText
        , TextView endTimeText
        , TextView durationText
        , Button resetButton
        , RelativeLayout headerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.audioTrimView = audioTrimView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.trimContainer = trimContainer;
        this.lyricTrimView = lyricTrimView;
        this.playButton = playButton;
        this.buttonRow = buttonRow;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
        this.resetButton = resetButton;
        this.headerLayout = headerLayout;
    }
    /**
     * getItem and getVm both return this one view model field.
     */
    public RingtoneTrimViewModel getItem() { return item; }
    // The names RingtoneTrimActivity reads them under (its layout's ids; vm is the item variable).
    public RingtoneTrimViewModel getVm() { return item; }
    /**
     * Only forwards to setItem, so both names share one variable and one rebind path.
     */
    public void setVm(RingtoneTrimViewModel vm) { setItem(vm); }
    /**
     * Returns the confirm button itself, not a separate view.
     */
    public Button getChangeMode() { return confirmButton; }
    /**
     * Returns the trim container frame.
     */
    public FrameLayout getLoadingContainer() { return trimContainer; }
    /**
     * Returns the same content layout field.
     */
    public ConstraintLayout getContent() { return contentLayout; }
    /**
     * Not a cached field: each call searches the root's view tree for R.id.saveFile and returns
     * null when no view has that id. The cast fails if the view found is not a Button.
     */
    public Button getSave() { return (Button) getRoot().findViewById(com.tencent.qqmusiccall.R.id.saveFile); }
    /**
     * Returns the end time label.
     */
    public TextView getTextView15() { return endTimeText; }
    /**
     * Returns the left icon.
     */
    public ImageView getImageView12() { return leftIcon; }
    /**
     * Left abstract so the implementation can record dirty state and request a rebind.
     */
    public abstract void setItem(RingtoneTrimViewModel Item);
}
