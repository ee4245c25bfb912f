package com.tencent.blackkey.backend.frameworks.statistics.path

import android.os.Parcel
import android.os.Parcelable
import dordara.paradox.utils.KParcelable

/**
 * Statistics carried with a play request: where the play came from (media path, stat source and
 * source id).
 */
data class PlayExtraInfo(
        var globalMediaPath: String? = null,
        val searchId: String? = null,
        val extra: String? = null,
        val position: Int = 0,
        val time: Long = 0L,
        var statSource: Int = 0,
        val sourceId: Long = 0L,
        var trace: String? = null
) : KParcelable {

    /** The names the play session's per-song overrides use: the media path and the stat source. */
    var playPath: String?
        get() = globalMediaPath
        set(value) {
            globalMediaPath = value
        }

    var sourceType: Int
        get() = statSource
        set(value) {
            statSource = value
        }

    /** The form the Java callers use (their default-argument mask; the values they pass are the defaults). */
    constructor(globalMediaPath: String?, searchId: String?, extra: String?, position: Int, time: Long, statSource: Int,
                sourceId: Long, trace: String?, mask: Int, marker: Any?) :
            this(globalMediaPath, searchId, extra, position, time, statSource, sourceId, trace)

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
            parcel.readLong(), parcel.readInt(), parcel.readLong(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(globalMediaPath)
        dest.writeString(searchId)
        dest.writeString(extra)
        dest.writeInt(position)
        dest.writeLong(time)
        dest.writeInt(statSource)
        dest.writeLong(sourceId)
        dest.writeString(trace)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayExtraInfo> = object : Parcelable.Creator<PlayExtraInfo> {
            override fun createFromParcel(source: Parcel) = PlayExtraInfo(source)

            override fun newArray(size: Int): Array<PlayExtraInfo?> = arrayOfNulls(size)
        }
    }
}
