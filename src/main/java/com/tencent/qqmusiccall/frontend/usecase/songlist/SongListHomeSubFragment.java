/*
 * Provides one tab page of the song list home as a list fragment. onCreate reads the tab's index
 * from the fragment arguments, and createViewModel passes that index to
 * SongListHomeViewModel.Factory. This means createViewModel relies on onCreate having run first.
 * setUpWithTabLayout only stores the SlidingTabLayout it is given.
 */
package com.tencent.qqmusiccall.frontend.usecase.songlist;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.base.BaseListFragment;
import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeViewModel;

import java.util.HashMap;

public final class SongListHomeSubFragment extends BaseListFragment {

    public static final Companion Companion = new Companion();
    private SlidingTabLayout tabLayout;
    private HashMap viewCache;
    private int tabIndex;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments, or a missing ARG_TYPE key, both give index 0.
        this.tabIndex = arguments != null ? arguments.getInt("ARG_TYPE") : 0;
    }

    @Override
    public BaseListCellViewModel<?> createViewModel() {
        // Scoped to this fragment, so each tab fragment gets its own view model built for its own
        // index.
        ViewModel viewModel = ViewModelProviders.of(this, new SongListHomeViewModel.Factory(getApplication(), this.tabIndex)).get(SongListHomeViewModel.class);
        return (BaseListCellViewModel<?>) viewModel;
    }

    public final void setUpWithTabLayout(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views along with the destroyed view hierarchy, so a recreated view does not
        // get stale instances.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
