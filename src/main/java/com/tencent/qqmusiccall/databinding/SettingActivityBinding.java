/*
 * Declares the views and variable of a settings screen binding: an AppBarLayout, a RecyclerView, a
 * CenteredTitleToolbar and a SettingViewModel item. The setter for item is left abstract for an
 * implementing subclass.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell.SettingViewModel;

public abstract class SettingActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final CenteredTitleToolbar toolbar;

    protected SettingViewModel item;

    protected SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, RecyclerView recyclerView, CenteredTitleToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * A subclass must implement this; getItem returns whatever that subclass stores in item.
     */
    public abstract void setItem(SettingViewModel item);

    public SettingViewModel getItem() {
        return this.item;
    }
}
