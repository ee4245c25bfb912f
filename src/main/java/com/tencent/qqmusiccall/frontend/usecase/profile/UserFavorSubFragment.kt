/*
 * Shows one tab of a user's favorites list, chosen by an enum index passed in arguments, and keeps
 * that tab's title showing the item total. onCreate reads the type, initViewModel picks the
 * matching view model, and doOnViewCreated subscribes the fragment to the view model's update
 * events until onDestroy removes it. Each event refreshes the whole list and writes the total into
 * the tab title when a tab layout was attached.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.flyco.tablayout.SlidingTabLayout
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService.MediaType as RequestType
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.list.BaseListFragment
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserFavorAudioRingsViewModel
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserFavorBaseViewModel
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserFavorSongListViewModel
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserFavorVideoRingsViewModel

class UserFavorSubFragment : BaseListFragment(), Observer<UserFavorBaseViewModel.DataUpdatedEvent> {
    private lateinit var type: RequestType
    private var tabLayout: SlidingTabLayout? = null

    override fun onChanged(event: UserFavorBaseViewModel.DataUpdatedEvent?) {
        _binding.recyclerView.adapter?.notifyDataSetChanged()
        // Tab order is audio 0, video 1, song list 2; a VIDEO fragment receiving total 12 sets tab
        // 1's title to "12", and a null event shows 0.
        tabLayout?.getTitleView(when (type){
            RequestType.VIDEO -> 1
            RequestType.AUDIO -> 0
            RequestType.SONGLIST -> 2
        })?.text = "${event?.total ?: 0}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored int indexes RequestType.values(), so arguments must be set before onCreate
        // and hold a value within the enum's range.
        type = RequestType.values()[arguments!!.getInt(ARG_TYPE)]
    }

    override fun initViewModel(): BaseListCellViewModel<*> {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so later calls
        // return the same instance.
        return when (type) {
            RequestType.VIDEO -> {
                ViewModelProviders.of(this).get(UserFavorVideoRingsViewModel::class.java)
            }
            RequestType.AUDIO -> {
                ViewModelProviders.of(this).get(UserFavorAudioRingsViewModel::class.java)
            }
            RequestType.SONGLIST -> {
                ViewModelProviders.of(this).get(UserFavorSongListViewModel::class.java)
            }
        }
    }

    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        (getViewModel() as UserFavorBaseViewModel).dataUpdatedEvent.observe(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        (getViewModel() as UserFavorBaseViewModel).dataUpdatedEvent.removeObserver(this)
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
    }

    /**
     * The tab layout is optional; without it onChanged only refreshes the list.
     */
    fun setUpWithTabLayout(tabLayout: SlidingTabLayout) {
        this.tabLayout = tabLayout
    }

}
