package com.tencent.tme.platform.permission

import android.app.Activity
import android.content.Context
import android.view.View
import io.reactivex.Single
import java.io.Serializable

/**
 * One permission the app asks for: a manifest permission set or a special settings page. Serializable,
 * so the guide activity can take it in its intent.
 */
interface IPermission : Serializable {
    val name: String

    /** Lowest API level on which the permission applies. */
    val requireApi: Int

    fun granted(context: Context): Boolean

    fun request(context: Activity, requester: Requester): Single<Boolean>

    /** The guide shown while the user grants it, or null for none. */
    fun createGuide(context: Context, onDismiss: () -> Unit): View?

    /** Asks the user whether a permission no system call can check was granted. */
    fun confirm(context: Context): Single<Boolean> = Single.just(granted(context))

    fun onPermissionForbidden(activity: Activity, e: PermissionForbiddenException) {
    }

    /** A check to run after the request instead of the request's own answer, or null. */
    fun checkPermissionAsync(activity: Activity): Single<Boolean>? = null
}
