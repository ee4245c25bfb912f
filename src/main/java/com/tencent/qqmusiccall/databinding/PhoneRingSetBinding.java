/*
 * Abstract binding for a phone screen with a toolbar, a search input with icons, a song
 * RecyclerView, a content frame, an empty-state layout and a WordsNavigationView, all exposed as
 * final fields. It holds a PhoneViewModel and a BaseViewModel handler, which concrete subclasses
 * must accept through setViewModel and setHandler. Both fields stay null until those setters run.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;
import com.tencent.qqmusiccall.frontend.ringtongs.WordsNavigationView;
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.PhoneViewModel;

public abstract class PhoneRingSetBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final ImageButton clearButton;

    public final TextView titleView;

    public final RecyclerView songList;

    public final ImageView searchIcon;

    public final ImageView closeIcon;

    public final AppBarLayout appBar;

    public final EditText searchInput;

    public final FrameLayout contentFrame;

    public final RelativeLayout emptyLayout;

    public final WordsNavigationView wordsNavigationView;

    /**
     * Stored by the subclass setViewModel; null until set.
     */
    protected PhoneViewModel viewModel;

    protected BaseViewModel handler;

    /**
     * The phoneContactsWords parameter becomes wordsNavigationView; the subclass must pass the
     * views in exactly this parameter order.
     */
    protected PhoneRingSetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, ImageButton clearButton, TextView titleView, RecyclerView songList, ImageView searchIcon, ImageView closeIcon, AppBarLayout appBar, EditText searchInput, FrameLayout contentFrame, RelativeLayout emptyLayout, WordsNavigationView phoneContactsWords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.titleView = titleView;
        this.songList = songList;
        this.searchIcon = searchIcon;
        this.closeIcon = closeIcon;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.contentFrame = contentFrame;
        this.emptyLayout = emptyLayout;
        this.wordsNavigationView = phoneContactsWords;
    }

    /**
     * Abstract, so each concrete binding decides how storing the model marks its views for
     * rebinding.
     */
    public abstract void setViewModel(PhoneViewModel viewModel);
    public abstract void setHandler(BaseViewModel handler);

}
