/*
 * Lists one kind of favorite, audio or video, chosen by the enum ordinal passed as "ARG_TYPE".
 * onCreate resolves that type before createViewModel uses it to pick the view model. bindView then
 * subscribes this fragment to the view model's position data, and each update rewrites the count
 * in the matching tab title. The tab layout has to be handed in through setTabLayout, and updates
 * that arrive while it is null change nothing.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.flyco.tablayout.SlidingTabLayout
import com.tencent.qqmusiccall.backend.user.UserFavorManager
import com.tencent.qqmusiccall.frontend.base.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.base.BaseListFragment
import com.tencent.qqmusiccall.frontend.usecase.profile.audio.AudioProfileViewModel
import com.tencent.qqmusiccall.frontend.usecase.profile.audio.ProfileVideoList
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserFavorBaseViewModel

class ProfileFragment : BaseListFragment(), Observer<UserFavorBaseViewModel.PositionState> {

    companion object {

    }

    // Shows the item count in the title of this fragment's tab
    override fun onChanged(state: UserFavorBaseViewModel.PositionState?) {
        // VIDEO uses tab index 1 and AUDIO index 0. A null state shows a count of 0, so an audio
        // tab reads "铃声 0".
        tabLayout?.getTitleView(if (favorType == UserFavorManager.RequestType.VIDEO) 1 else 0)?.apply {
            text = if (favorType == UserFavorManager.RequestType.VIDEO) {
                "视频铃声 ${state?.position ?: 0}"
            } else {
                "铃声 ${state?.position ?: 0}"
            }
        }
    }

    private var tabLayout: SlidingTabLayout? = null
    private lateinit var favorType: UserFavorManager.RequestType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, which picks the first constant. An ordinal past the
        // end throws, and missing arguments throw through !!.
        favorType = UserFavorManager.RequestType.values()[arguments!!.getInt("ARG_TYPE")]
    }

    override fun createViewModel(): BaseListCellViewModel<*> {
        // The when is exhaustive over the two constants. ViewModelProviders.of(this) scopes the
        // view model to this fragment, so the same instance is returned while the fragment lives.
        return when (favorType) {
            UserFavorManager.RequestType.AUDIO -> ViewModelProviders.of(this).get(AudioProfileViewModel::class.java)
            UserFavorManager.RequestType.VIDEO -> ViewModelProviders.of(this).get(ProfileVideoList::class.java)
        }
    }

    override fun bindView(view: View, savedInstance: Bundle?) {
        (viewModel as UserFavorBaseViewModel).positionData.observe(this, this)
    }

    /**
     * The observer is removed explicitly here, on top of the lifecycle-bound removal that
     * observe(this, …) already gives.
     */
    override fun onDestroy() {
        super.onDestroy()
        (viewModel as UserFavorBaseViewModel).positionData.removeObserver(this)
    }

    /**
     * Kept until the fragment is gone. While it is null, onChanged skips the title update.
     */
    fun setTabLayout(tabLayout: SlidingTabLayout) {
        this.tabLayout = tabLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
