/*
 * Runs the video-ring incoming-call UI. showIncomingCall looks up the caller in the contacts
 * provider and resolves a video ringtone for that contact, or else the one stored under id 0. When
 * the app is the default dialer it starts VideoRingCallUi and keeps the telecom Call; otherwise it
 * adds a view from VideoRingViewFactory as a window overlay. Answer and reject go to that stored
 * Call on API 23+, and to CompositeCallOperator otherwise. dismissCallUi closes whichever UI is
 * showing and forgets the call; onCreate must run first because it sets the context and window
 * manager.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall

import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.frontend.utils.OverlayUtilsKt.createOverlayParams
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt.runOnUi
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusiccall.backend.framework.contacts.RingContactManager
import com.tencent.qqmusiccall.backend.framework.phonecall.impl.AboveAPI21NotifyMonitorService
import com.tencent.qqmusiccall.backend.framework.phonecall.impl.CompositeCallOperator
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel
import com.tencent.tme.platform.permission.SpecialPermissions
import io.reactivex.Single

import java.io.IOException

class VideoRingManager : LifecycleOwner, IManager {

    /**
     * Answers or rejects whenever no telecom Call is stored or the API level is below 23.
     */
    private val fallbackHandler = CompositeCallOperator()

    private lateinit var context: IModularContext
    private var overlayView: View? = null
    private lateinit var windowManager: WindowManager
    /**
     * Set only on the default-dialer path of showIncomingCall. dismissCallUi and endCall clear it,
     * after which answer and reject go to fallbackHandler.
     */
    private var currentCall: Call? = null

    /**
     * As default dialer the calls reach VideoRingInCallService, so the phone-state broadcasts
     * (VideoRingReceiver) stand aside.
     */
    val isDisabled: Boolean
        get() = isDefaultDialer

    val isDefaultDialer: Boolean
        get() {
            // The default dialer package is queried only on API 23+. Older versions report false,
            // which also keeps isDisabled false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val telecomManager = context.rootContext
                        .getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                return telecomManager.defaultDialerPackage == context.rootContext.packageName
            }
            return false
        }

    override fun onCreate(context: IModularContext) {
        this.context = context
        this.windowManager = context.rootContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The registry moves to STARTED here and only to DESTROYED in onDestroy, so observers
        // bound to this owner stay active for the manager's whole life.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // The notification listener is rebound only when notification access is already granted.
        // Any exception from the rebind is swallowed so creation still completes.
        if (SpecialPermissions.ListenNotification.granted(context.rootContext)) {
            try {
                AboveAPI21NotifyMonitorService.rebindListenerService(context.rootContext)
            } catch (e: Exception) {

            }
        }
    }

    override fun onDestroy(context: IModularContext) {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Shared by every overlay view. Each action acts on the call first, then hands dismissCallUi
     * to runOnUi with 500 instead of calling it directly.
     */
    val callHandler = object : CallHandler {
        override fun accept() {
            this@VideoRingManager.acceptCall()
            runOnUi(null, 500) {
                this@VideoRingManager.dismissCallUi()
            }
        }

        override fun reject() {
            this@VideoRingManager.rejectCall()
            runOnUi(null, 500) {
                this@VideoRingManager.dismissCallUi()
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun showIncomingCall(context: Context, number: String?, call: Call?) {
        // Clears any earlier UI and stored call first, so at most one overlay or call screen is
        // tracked.
        dismissCallUi()

        // A SecurityException from the contacts query, for example without contacts permission, is
        // treated as an unknown caller rather than aborting.
        val callerInfo = try {
            if (number.isNullOrEmpty()) {
                null
            } else {
                lookupContact(number)
            }
        } catch (se: SecurityException) {
            null
        }
        val ringingInfo = toRingInfo(callerInfo)

        // Without a resolvable video ringtone, nothing is shown and no call is stored.
        if (ringingInfo == null) {
            return
        }
        val detail = if (number.isNullOrEmpty()) {
            toCallDetail(ringingInfo)
        } else {
            toCallDetail(ringingInfo)
        }

        // Default dialer: the Call is kept so that accept and reject go through telecom, and the
        // detail and caller info reach the activity as extras.
        if (isDefaultDialer) {
            currentCall = call

            val intent = Intent(context, VideoRingCallUi::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("ARG_DETAIL", detail)
            intent.putExtra("ARG_CALLER_INFO", callerInfo)
            context.startActivity(intent)
        } else {
            // Overlay path: currentCall stays null because dismissCallUi just cleared it, so
            // answering uses fallbackHandler. An unknown caller gets a CallerInfo with contact id
            // 0 and fixed fallback name and number strings.
            val factory = VideoRingViewFactory(this, detail,
                    callerInfo ?: CallerInfo(0L, "未知联系人", number ?: "未知号码", null)
            )
            val view = factory.createView(context, callHandler)

            val params = createOverlayParams()
            // These flags let the overlay appear above the lock screen and dismiss a non-secure
            // keyguard.
            params.flags = params.flags or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD

            windowManager.addView(view, params)

            overlayView = view
        }
    }

    fun dismissCallUi() {
        currentCall = null
        VideoRingCallUi.Companion.instance?.finish()

        // The field is cleared before removeView, so a second dismiss does nothing instead of
        // removing the same view twice.
        overlayView?.let {
            overlayView = null
            windowManager.removeView(it)
        }
    }

    fun acceptCall() {
        answerCall()
    }

    fun rejectCall() {
        endCall()
    }

    private fun toCallDetail(ringInfo: RingInfo): VideoRingDetailViewModel.RingDetail {
        return VideoRingDetailViewModel.RingDetail(
                ringInfo.ringId, ringInfo.contactId, "", 0, 0, 0, false, "",
                ringInfo.localFilePath
        )
    }

    /**
     * Only the first matching row is read. With no match, contactId, name and photo stay null, but
     * a CallerInfo holding just the number is still returned, so this method never returns null.
     */
    private fun lookupContact(number: String): CallerInfo? {
        var contactId: Long? = null
        var name: String? = null
        var photo: Bitmap? = null
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val resolver = context.rootContext.contentResolver
        resolver.query(uri, arrayOf(BaseColumns._ID, Contacts.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.count > 0) {
                        cursor.moveToNext()

                        name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME))
                        contactId = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))
                    }
                }

        // A photo is loaded only for a matched contact, and an IOException while reading it leaves
        // photo null.
        contactId?.let {
            try {
                Contacts.openContactPhotoInputStream(
                        resolver,
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, it)
                ).use { input ->
                    photo = BitmapFactory.decodeStream(input)
                }
            } catch (e: IOException) {
            }

        }

        return CallerInfo(contactId, name, number,
                photo)
    }

    class RingInfo(val ringId: Long, val contactId: Long, val thumbImage: String,
                   val localFilePath: String)

    /**
     * An unknown caller maps to contact id 0. If no ring is stored for the contact but
     * RingContactManager has a non-empty ringUri, null is returned. Otherwise a missing contact
     * ring falls back to the ring stored under id 0, and null is returned if that is absent too.
     */
    private fun toRingInfo(callerInfo: CallerInfo?): RingInfo? {
        val contactId = callerInfo?.contactId ?: 0L

        val persistenceRing = AppContext.getModularContext()
                .getManager(CustomRingtoneManager::class.java)
                .getVideoRingtone(contactId)
                .orNull()?.value

        var contact = AppContext.getModularContext()
                .getManager(RingContactManager::class.java)
                .observeContact(contactId)
                .orNull()?.value

        if (persistenceRing == null && !TextUtils.isEmpty(contact?.ringUri)) {
            // custom music ring tone, not supported
            return null
        }

        val ringInfo = persistenceRing ?: AppContext.getModularContext()
                .getManager(CustomRingtoneManager::class.java)
                .getVideoRingtone(0L)
                .orNull()?.value ?: return null
        /**
         * The RingInfo contactId is filled from the ringtone's trimId, and thumbImage is always
         * empty here.
         */
        return RingInfo(ringInfo.id, ringInfo.trimId, "", ringInfo.localFilePath)
    }

    /**
     * Represents the caller-id information for a phone number.
     */
    class CallerInfo(val contactId: Long?, val name: String?, val number: String,
                     val photo: Bitmap?) : Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes: a presence flag then the long, then
         * name, then number, then a presence flag then the bitmap. For example, contactId 5 with
         * no photo is written as 1, 5, name, number, 0. A null number read back becomes an empty
         * string.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString() ?: "",
                if (parcel.readInt() != 0) Bitmap.CREATOR.createFromParcel(parcel) else null) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            contactId?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
            parcel.writeString(name)
            parcel.writeString(number)
            photo?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) }
                    ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CallerInfo> {
            override fun createFromParcel(parcel: Parcel): CallerInfo {
                return CallerInfo(parcel)
            }

            override fun newArray(size: Int): Array<CallerInfo?> {
                return arrayOfNulls(size)

            }
        }

    }

    private fun answerCall() {
        // Telecom is used only for a stored call on API 23+.
        if (currentCall != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentCall!!.answer(VideoProfile.STATE_AUDIO_ONLY)
        } else {
            fallbackHandler.accept(context)
        }
    }

    private fun endCall() {
        if (currentCall != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentCall!!.disconnect()
            // Cleared after disconnect, so a later accept or reject goes to fallbackHandler.
            currentCall = null
        } else {
            fallbackHandler.reject(context)
        }
    }
}

/**
 * The value the Single emits, or null when it fails.
 */
private fun <T> Single<T>.orNull(): T? = try {
    // blockingGet blocks the calling thread until the Single emits, so toRingInfo's lookups run
    // synchronously on whatever thread calls showIncomingCall. Any exception, not only the
    // Single's own error, yields null.
    blockingGet()
} catch (e: Exception) {
    null
}
