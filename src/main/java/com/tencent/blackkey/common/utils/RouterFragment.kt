package com.tencent.blackkey.common.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tencent.blackkey.common.json.Event

/**
 * A fragment without a view that an activity hosts to start requests for results (activities,
 * runtime permissions) and hand the answers to its registered callbacks.
 */
class RouterFragment : Fragment() {

    interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }

    val callbacks = Event<Callback>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks.fire { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        callbacks.fire { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
