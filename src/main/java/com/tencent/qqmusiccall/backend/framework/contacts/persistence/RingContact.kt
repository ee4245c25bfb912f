package com.tencent.qqmusiccall.backend.framework.contacts.persistence

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail

/**
 * Row of the RingContact table (schema version 2): ContactEntity's columns plus the kind of the
 * contact's video ring. contactId is the primary key; id 0 is the "all contacts" entry.
 */
class RingContact(
        val contactId: Long,
        val contactName: String = "",
        val contactNumber: String = "",
        val pinyin: String = "",
        var ringName: String = "",
        var ringId: Long = 0,
        var ringUri: String = "",
        var videoId: Long = 0,
        var videoType: RingDetail.SourceKind = RingDetail.SourceKind.Call,
        var videoName: String = ""
) {

    override fun toString(): String {
        return "RingContact(contactId=$contactId, contactName=$contactName, contactNumber=$contactNumber, pinyin=$pinyin, ringName=$ringName, ringId=$ringId, ringUri=$ringUri, videoId=$videoId, videoType=$videoType, videoName=$videoName)"
    }

    /**
     * Room type converter of the videoType column: a kind is stored as its ordinal.
     */
    object VideoTypeConverter {
        @JvmStatic
        fun fromSourceKind(kind: RingDetail.SourceKind): Int = kind.ordinal

        @JvmStatic
        fun toSourceKind(value: Int): RingDetail.SourceKind = RingDetail.SourceKind.values()[value]
    }
}
