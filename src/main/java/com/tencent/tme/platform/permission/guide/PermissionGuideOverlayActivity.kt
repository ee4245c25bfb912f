/*
 * Shows the guide view of the IPermission passed under ARG_PERMISSION and closes when the guide's
 * callback runs; the configured activity setup is applied before the view becomes content.
 */
package com.tencent.tme.platform.permission.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.tme.platform.permission.IPermission
import com.tencent.tme.platform.permission.util.PermissionManagerConfigKt.getConfig

/**
 * Activity that hosts the guide view of a permission.
 */
internal class PermissionGuideOverlayActivity : AppCompatActivity() {

    companion object {
        const val ARG_PERMISSION = "ARG_PERMISSION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is absent or is not an IPermission.
        val permission = intent.getSerializableExtra(ARG_PERMISSION) as IPermission
        val view = permission.createGuide(this) { finish() }
        getConfig(this).configPermissionGuideActivity(this)
        setContentView(view)
    }
}
