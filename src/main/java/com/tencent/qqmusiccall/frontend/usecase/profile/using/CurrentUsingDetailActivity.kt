/*
 * Lists the ringtones in use for one RingtoneType, which it reads from the ARG_TYPE intent extra.
 * onCreate builds CurrentUsingDetailViewModel through its Factory with that type, binds the root
 * cell and titles the toolbar with the type's display name. Each onStart hides the vinyl minibar
 * for CallVideo and runs the ClearPlayMedia use case. onStop asks the view model to stop playback,
 * so preview audio does not outlive the visible screen.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.backend.usecases.media.audio.ClearPlayMedia
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager
import com.tencent.qqmusiccall.databinding.CommonListActivityBinding
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylController
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylHandler
import com.tencent.qqmusiccall.frontend.usecase.profile.using.name.RingtoneNamesKt.getDisplayName
import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingDetailViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer

@PortalRoute(url = "portal://call/currentRingtone/detail")
class CurrentUsingDetailActivity : BaseActivity(), IVinylController {
    /**
     * Not assigned in this class. Reading it in onStart before it is set throws
     * UninitializedPropertyAccessException, though only the CallVideo branch reads it.
     */
    override lateinit var vinylHandler: IVinylHandler

    private lateinit var vm: CurrentUsingDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CommonListActivityBinding>(this, R.layout.common_list_activity)
        // The cast to a non-null type throws if the extra is missing or has another type.
        val type = intent.getSerializableExtra(ARG_TYPE) as CustomRingtoneManager.RingtoneType

        // The Factory supplies the type because the view model is built for one ringtone type.
        vm = ViewModelProviders.of(this, CurrentUsingDetailViewModel.Factory(type)).get(CurrentUsingDetailViewModel::class.java)

        binding.setViewModel(vm.rootCell)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.setTitle(getDisplayName(type))
        // Setting a lifecycle owner lets LiveData-backed bindings in the layout update.
        binding.lifecycleOwner = this
    }

    override fun onStart() {
        super.onStart()
        // Read again here rather than stored in a field; the extra is the only source of the type.
        val type = intent.getSerializableExtra(ARG_TYPE) as CustomRingtoneManager.RingtoneType
        if (type == CustomRingtoneManager.RingtoneType.CallVideo) {
            vinylHandler.setVisible(false)
        }

        // Both the result and any error are ignored.
        App.get().context.useCaseHandler.execute(ClearPlayMedia(), ClearPlayMedia.Request())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(Consumer { }, Consumer { })
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so playback stops whenever the activity leaves the foreground.
        vm.stopPlay()
    }

    companion object {
        /**
         * Intent extra key under which callers put the CustomRingtoneManager.RingtoneType.
         */
        const val ARG_TYPE = "ARG_TYPE"
    }
}
