/*
 * Shows the ringtones currently in use, but only after the user grants contact and storage
 * permissions. onCreate binds the layout and sends one permission request through
 * PermissionManager. On grant, it creates CurrentUsingViewModel, loads it, binds it and sets
 * loadOnStart. On denial or error, the activity finishes. Later onStart calls reload the view
 * model each time the screen becomes visible again. The permission subscription is disposed on
 * ON_DESTROY.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt.manager
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.contacts.AppPermissions
import com.tencent.qqmusiccall.databinding.CurrentUsingActivityBinding
import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingViewModel
import com.tencent.tme.platform.permission.PermissionManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@PortalRoute(url = "portal://call/currentRingtone")
@UseCase(id = 3003)
class CurrentUsingActivity : BaseActivity() {

    private lateinit var mBinding: CurrentUsingActivityBinding
    /**
     * Stays false until the grant callback has loaded the view model once, so onStart does not
     * reload before a view model exists.
     */
    private var loadOnStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.current_using_activity)
        mBinding.lifecycleOwner = this

        val permissionManager = manager(this).getManager(PermissionManager::class.java)
        // Both permission lists are merged into one array so the user sees a single request.
        val permissions = (AppPermissions.readContact.permissions + AppPermissions.readWriteExternalStorage.permissions).toTypedArray()

        // The view model is only loaded once the permissions are granted; otherwise the page closes.
        permissionManager.request(this, PermissionManager.PermissionGroup("读写设置", *permissions))
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                val binding = mBinding
                // ViewModelProviders returns the same instance for this activity across
                // configuration changes.
                ViewModelProviders.of(this).get(CurrentUsingViewModel::class.java).let {
                    it.load()
                    loadOnStart = true
                    binding.viewModel = it
                }
            }, {
                // Reached when the permission request emits an error.
                finish()
            })

        mBinding.toolbar.setTitle("正在使用")
        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        if (loadOnStart) {
            // The binding's viewModel is nullable, so the safe call skips the reload if nothing
            // was bound.
            mBinding.viewModel?.load()
        }
    }
}
