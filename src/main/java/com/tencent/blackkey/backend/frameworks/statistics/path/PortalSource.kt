package com.tencent.blackkey.backend.frameworks.statistics.path

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * The page (portal url and its arguments) a play starts from. A page registers a parser for its
 * url that turns the source into the play's [PlayExtraInfo].
 */
class PortalSource(val url: String, val extras: Bundle) : Parcelable {

    val uri: String get() = url

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeBundle(extras)
    }

    override fun toString(): String = "PortalSource(url=$url)"

    companion object {
        @JvmField
        val instance = this
        private val parsers = HashMap<String, (PortalSource) -> PlayExtraInfo>()

        @JvmField
        val CREATOR = object : Parcelable.Creator<PortalSource> {
            override fun createFromParcel(parcel: Parcel) = PortalSource(parcel.readString()!!, parcel.readBundle(PortalSource::class.java.classLoader) ?: Bundle())
            override fun newArray(size: Int) = arrayOfNulls<PortalSource>(size)
        }

        @JvmStatic
        fun registerPlayExtraInfoParser(url: String, parser: (PortalSource) -> PlayExtraInfo) {
            synchronized(parsers) { parsers[url] = parser }
        }

        @JvmStatic
        fun registerParser(url: String, parser: (PortalSource) -> PlayExtraInfo) = registerPlayExtraInfoParser(url, parser)

        @JvmStatic
        fun create(url: String, bundle: Bundle) = PortalSource(url, bundle)

        /**
         * The play info its page's parser makes of the source, or null when its url has none.
         */
        @JvmStatic
        fun fromPortalSource(source: PortalSource): PlayExtraInfo? = synchronized(parsers) { parsers[source.url] }?.invoke(source)
    }
}
