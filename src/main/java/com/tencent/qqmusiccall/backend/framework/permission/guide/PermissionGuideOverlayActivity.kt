/*
 * Hosts a permission guide: the IPermission passed in the intent extras builds this activity's
 * content view, and its callback closes the activity.
 */
package com.tencent.qqmusiccall.backend.framework.permission.guide

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.portal.annotations.Destination
import com.tencent.qqmusiccall.backend.framework.permission.IPermission

@Destination(
    url = "portal://blackkey/permissionGuide",
    launcher = "activity")
class PermissionGuideOverlayActivity : AppCompatActivity() {

    companion object {
        private const val ARG_PERMISSION = "ARG_PERMISSION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one that is not an IPermission, makes this cast throw, so the
        // launching intent needs ARG_PERMISSION.
        val permission = intent.getSerializableExtra(ARG_PERMISSION) as IPermission
        setContentView(
                permission.createGuide(this) {
                    finish()
                }
        )
    }
}
