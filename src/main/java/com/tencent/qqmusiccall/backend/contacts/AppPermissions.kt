/*
 * Defines the permission groups that the ringtone features request. Each group has a user-facing
 * title and holds plain runtime permissions, special permissions, or both. Fixed groups are
 * properties, and the getters build their lists per Scenario. getVideoRingPermission appends the
 * audio ringtone group built for the same scenario, so a video request also covers audio
 * ringtones. getAllPermissions joins the audio list, the video list and the fixed keep-alive and
 * notification groups. Each getter filters out any group whose permissions list is empty.
 */
package com.tencent.qqmusiccall.backend.contacts

import com.tencent.tme.platform.permission.PermissionManager
import com.tencent.tme.platform.permission.SpecialPermissions
import android.Manifest
import android.os.Build

object AppPermissions {

    /** 保持运行需要 */
    val keepAlive = PermissionManager.PermissionGroup(
        "保持Q音铃声正常启动",
        SpecialPermissions.AutoStart,
        SpecialPermissions.ShowOnLockScreen
    )

    /** 修改手机铃声需要 */
    val modifyRingtone = PermissionManager.PermissionGroup(
        "修改手机铃声",
        SpecialPermissions.WriteSettings
    )

    /**
     * This group asks for external storage read access as well as contact access.
     */
    val readContact = PermissionManager.PermissionGroup(
        "读取联系人",
        PermissionManager.Simple(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    )

    /** 通知监听 */
    val readPhoneCallNotification = PermissionManager.PermissionGroup(
        "读取来电时的通知",
        SpecialPermissions.ListenNotification
    )

    /** 保持后台进程（开启后台保护） */
    val keepBackgroundAlive = PermissionManager.PermissionGroup(
        "开启后台保护权限"
    )

    val readWriteExternalStorage = PermissionManager.PermissionGroup(
        "读取外部存储",
        PermissionManager.Simple(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    )

    /**
     * Uses the SpecifiedContact scenario, which is the larger permission set of the two scenarios.
     */
    fun getAllPermissions(): List<PermissionManager.PermissionGroup> {
        return (getAudioRingtonePermission(Scenario.SpecifiedContact) +
                getVideoRingPermission(Scenario.SpecifiedContact) +
                listOf(
                    keepAlive,
                    readPhoneCallNotification,
                    keepBackgroundAlive,
                ).filter { it.permissions.isNotEmpty() })
    }

    fun getSyncRingtoneFilesPermission(): List<PermissionManager.PermissionGroup> {
        return listOf(
            PermissionManager.PermissionGroup(
                "同步铃声文件",
                PermissionManager.Simple(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            ),
        ).filter { it.permissions.isNotEmpty() }
    }

    /**
     * For AllContacts the group holds the two storage permissions plus WriteSettings.
     * SpecifiedContact adds read and write contacts, which gives four runtime permissions.
     */
    fun getAudioRingtonePermission(scenario: Scenario): List<PermissionManager.PermissionGroup> {
        val permissions = mutableListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // The else branch covers AllContacts and any scenario added later, so those add nothing.
        when (scenario) {
            Scenario.SpecifiedContact -> {
                permissions.add(Manifest.permission.READ_CONTACTS)
                permissions.add(Manifest.permission.WRITE_CONTACTS)
            }
            else -> {}
        }
        return listOf(
            PermissionManager.PermissionGroup(
                "设置音频铃声",
                PermissionManager.Simple(
                    *permissions.toTypedArray()
                ),
                SpecialPermissions.WriteSettings
            ),
        ).filter { it.permissions.isNotEmpty() }
    }

    /**
     * Builds seven runtime permissions before the version check below.
     */
    fun getVideoRingPermission(scenario: Scenario): List<PermissionManager.PermissionGroup> {
        val permissions = mutableListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )

        // ANSWER_PHONE_CALLS exists only from API 26, so on API 26 and above the video group asks
        // for eight runtime permissions, and for seven below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        }

        // The list is mutable so the audio group can be appended after the video group.
        return mutableListOf(
            PermissionManager.PermissionGroup(
                "展示来电视频",
                PermissionManager.Simple(
                    *permissions.toTypedArray()
                ),
                SpecialPermissions.SystemOverlay,
                SpecialPermissions.ShowOnLockScreen,
                SpecialPermissions.AutoStart,
                SpecialPermissions.ListenNotification
            )
        ).apply {
            // Passes the same scenario, so the contact permissions in the audio group match this
            // request.
            addAll(getAudioRingtonePermission(scenario))
        }.filter { it.permissions.isNotEmpty() }
    }

    /**
     * Chooses whether getAudioRingtonePermission adds the contact permissions; only
     * SpecifiedContact does.
     */
    enum class Scenario {
        AllContacts,
        SpecifiedContact,
    }

}
