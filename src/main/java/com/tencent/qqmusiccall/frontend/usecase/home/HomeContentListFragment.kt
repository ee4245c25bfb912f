/*
 * Shows one ringtone list for a home-screen category, choosing an audio or a video list view model
 * from the fragment arguments. onCreate must run before createViewModel, since it fills the
 * lateinit _type that the when switches on. It also tags mediaPathNode with the category id. Both
 * view models are scoped to this fragment through ViewModelProviders.
 */
package com.tencent.qqmusiccall.frontend.usecase.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.frontend.utils.DimensionUtils
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.base.BaseListFragment
import com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneListViewModel
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneListViewModel

class HomeContentListFragment : BaseListFragment() {

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_CATEGORY = "ARG_CATEGORY"
    }

    private lateinit var _type: HomeContentViewModel.Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments, and a missing
        // ARG_CATEGORY reads as 0.
        mediaPathNode.nodeId = arguments!!.getInt(ARG_CATEGORY)
        _type = arguments!!.getSerializable(ARG_TYPE) as HomeContentViewModel.Type
    }

    override fun createViewModel(): BaseListCellViewModel<*> {
        val category = arguments!!.getInt(ARG_CATEGORY)
        return when (_type) {
            HomeContentViewModel.Type.Audio -> {
                ViewModelProviders.of(this, RingtoneListViewModel.Factory(App.get(), category)).get(RingtoneListViewModel::class.java)
            }
            HomeContentViewModel.Type.Video -> {
                ViewModelProviders.of(this, VideoRingtoneListViewModel.Factory(App.get(), category)).get(VideoRingtoneListViewModel::class.java)
            }
        }
    }

    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        super.doOnViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            // Ten dp above and 120 dp below the list. With clipToPadding off, rows scroll through
            // the bottom padding rather than being cut at its edge.
            setPadding(0, DimensionUtils.dpToPx(10), 0, DimensionUtils.dpToPx(120))
            clipToPadding = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
