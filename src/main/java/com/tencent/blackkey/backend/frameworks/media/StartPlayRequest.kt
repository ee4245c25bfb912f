/*
 * Packages a request to start playback of a media list as a Parcelable, so it can be passed
 * through a Parcel. The init block rejects a zero sessionId and any startPosition outside
 * mediaList, except -1. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor, so init checks the data
 * again after unparcelling.
 */
package com.tencent.blackkey.backend.frameworks.media

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.common.json.BooleanPickKt
import dordara.paradox.data.entity.PlayMediaInfo
import dordara.paradox.utils.KParcelable

data class StartPlayRequest(
    val sessionId: Long,
    val mediaList: List<PlayMediaInfo>,
    val repeatMode: Int,
    val shiftMode: Int,
    val appendMode: Int,
    val startPlay: Boolean,
    val startPosition: Int,
    val extraInfo: PlayExtraInfo,
    val extraInfoOverride: SparseArray<PlayExtraInfo>?) : KParcelable {

    init {
        if (sessionId == 0L) {
            throw IllegalArgumentException("invalid sessionId: $sessionId")
        }
        // A startPosition of -1 skips the index check. For example, startPosition 3 with a
        // two-item list throws.
        if (startPosition != -1 && mediaList.getOrNull(startPosition) == null) {
            throw IllegalArgumentException("invalid startPosition: $startPosition")
        }
    }

    /**
     * The read order must match writeToParcel; moving one read or write shifts every later field.
     * The !! makes extraInfo required.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readArrayList(PlayMediaInfo::class.java.classLoader) as List<PlayMediaInfo>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readParcelable<PlayExtraInfo>(PlayExtraInfo::class.java.classLoader)!!,
        parcel.readSparseArray<PlayExtraInfo>(PlayExtraInfo::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sessionId)
        dest.writeList(mediaList)
        dest.writeInt(repeatMode)
        dest.writeInt(shiftMode)
        dest.writeInt(appendMode)
        // startPlay is sent as an int, 1 for true and 0 for false, which the read side turns back
        // with == 1.
        dest.writeInt(BooleanPickKt.pick(startPlay, 1, 0))
        dest.writeInt(startPosition)
        dest.writeParcelable(extraInfo, flags)
        dest.writeSparseArray(extraInfoOverride as? SparseArray<Any>)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartPlayRequest> = object : Parcelable.Creator<StartPlayRequest> {
            override fun createFromParcel(source: Parcel): StartPlayRequest {
                return StartPlayRequest(source)
            }

            override fun newArray(size: Int): Array<StartPlayRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
