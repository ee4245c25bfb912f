/*
 * Shows the ringtone list for one category, taken from the fragment arguments. onCreate tags the
 * media path node with that category, and createViewModel builds a RingtoneListViewModel for the
 * same category through a factory. bindView pads the list so its items scroll past its top and
 * bottom edges.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.backend.frameworks.statistics.mediapath.MediaPathNode;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.frontend.base.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.base.BaseListFragment;
import com.tencent.qqmusiccall.frontend.usecase.cellaction.RingtoneListViewModel;

import java.util.HashMap;

public final class SongListFragment
        extends BaseListFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }


    }

    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPathNode node = getMediaPathNode();
        Bundle arguments = getArguments();
        // Needs arguments to be present: without them getArguments returns null and this line
        // throws. A missing ARG_CATEGORY key reads as 0.
        node.setNodeId(arguments.getInt("ARG_CATEGORY"));
    }

    @Override
    public BaseListCellViewModel<?> createViewModel() {
        RingtoneListViewModel.Factory factory = new RingtoneListViewModel.Factory((Application) App.Companion.getInstance(), getArguments().getInt("ARG_CATEGORY"));
        // ViewModelProviders scopes the model to this fragment. The factory builds it only on
        // first request, and later calls, such as after recreation, get the same instance.
        ViewModel viewModel = ViewModelProviders.of(this, factory).get(RingtoneListViewModel.class);
        return (BaseListCellViewModel<?>) viewModel;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setPadding(0, DimensionUtils.dpToPxInt(10), 0, DimensionUtils.dpToPxInt(120));
        // With 10 dp on top, 120 dp at the bottom and clipping off, rows scroll through the padded
        // area. The last row can stop 120 dp above the list's bottom edge.
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that no cached references to the destroyed view
        // hierarchy remain.
        this._$_clearFindViewByIdCache();
    }
}
