/*
 * Carries a playback failure for one session so it can be passed through an Android Parcel. The
 * Parcel constructor reads fields in the same order that writeToParcel writes them, and CREATOR is
 * the hook the platform uses to rebuild instances.
 */
package dordara.paradox.modules.media.event

import android.os.Parcel
import android.os.Parcelable
import dordara.paradox.data.entity.PlayMediaInfo
import dordara.wave.PlaybackException

/**
 * timestamp defaults to System.nanoTime, which measures elapsed intervals, not wall-clock time.
 */
class PlayErrorEvent(
        override val sessionId: Long,
        val playMediaInfo: PlayMediaInfo?,
        val error: PlaybackException,
        val fatal: Boolean,
        override val timestamp: Long = System.nanoTime()
) : Parcelable, TimedEvent {

    /**
     * Reads must stay in step with writeToParcel; a byte equal to 1 decodes as fatal.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readParcelable<PlayMediaInfo>(PlayMediaInfo::class.java.classLoader),
            parcel.readSerializable() as PlaybackException,
            parcel.readByte() == 1.toByte(),
            parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        parcel.writeParcelable(playMediaInfo, flags)
        parcel.writeSerializable(error)
        parcel.writeByte(if (fatal) 1.toByte() else 0.toByte())
        // The timestamp is written so a rebuilt event keeps its creation time instead of taking a
        // new default.
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayErrorEvent> = object : Parcelable.Creator<PlayErrorEvent> {
            override fun createFromParcel(parcel: Parcel): PlayErrorEvent {
                return PlayErrorEvent(parcel)
            }

            override fun newArray(size: Int): Array<PlayErrorEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
