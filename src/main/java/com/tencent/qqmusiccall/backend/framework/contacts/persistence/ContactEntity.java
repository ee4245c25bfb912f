/*
 * Holds one contact's row of the RingContact table: the contact's id, name, number and pinyin,
 * plus the ring and video assigned to it. The contact fields are fixed once built, while the ring
 * and video fields can be changed through setters before the DAO writes the entity back. Every
 * String is checked non-null on construction and in each setter, and equality and hashing cover
 * all nine fields.
 */
package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactEntity {
    /**
     * Key of the row: RingContactDao_Impl matches its deletes, updates and lookups on this value,
     * and its insert skips a contactId already stored.
     */
    private long contactId;
    private String contactName;
    private String contactNumber;
    private String pinyin;
    private long ringId;
    private String ringName;
    private String ringUri;
    private long videoId;
    private String videoName;

    /**
     * Parameter order puts ringName before ringId, unlike the field order; getById in the DAO
     * passes cursor values in this same order.
     */
    public ContactEntity(long contactId, String contactName, String contactNumber, String pinyin, String ringName, long ringId, String ringUri, long videoId, String videoName) {
        Intrinsics.checkParameterIsNotNull(contactName, "contactName");
        Intrinsics.checkParameterIsNotNull(contactNumber, "contactNumber");
        Intrinsics.checkParameterIsNotNull(pinyin, "pinyin");
        Intrinsics.checkParameterIsNotNull(ringName, "ringName");
        Intrinsics.checkParameterIsNotNull(ringUri, "ringUri");
        Intrinsics.checkParameterIsNotNull(videoName, "videoName");
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.pinyin = pinyin;
        this.ringName = ringName;
        this.ringId = ringId;
        this.ringUri = ringUri;
        this.videoId = videoId;
        this.videoName = videoName;
    }

    public final long getContactId() {
        return this.contactId;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getRingName() {
        return this.ringName;
    }

    /**
     * Only the ring and video fields have setters, so a new ring or video is recorded by mutating
     * an existing entity rather than building a new one.
     */
    public final void setRingName(String ringName) {
        Intrinsics.checkParameterIsNotNull(ringName, "<set-?>");
        this.ringName = ringName;
    }

    public final void setRingId(long ringId) {
        this.ringId = ringId;
    }

    public final long getRingId() {
        return this.ringId;
    }

    public final String getRingUri() {
        return this.ringUri;
    }

    public final void setRingUri(String ringUri) {
        Intrinsics.checkParameterIsNotNull(ringUri, "<set-?>");
        this.ringUri = ringUri;
    }

    public final long getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    // Kotlin default-argument constructor: each set bit in mask selects the default value.
    public ContactEntity(long contactId, String contactName, String contactNumber, String pinyin, String ringName, long ringId, String ringUri, long videoId, String videoName, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so contactId always comes from the argument; strings default to
        // "" and longs to 0. For example mask 6 (2 | 4) blanks contactName and contactNumber and
        // keeps every other argument.
        this(contactId, (mask & 2) != 0 ? "" : contactName, (mask & 4) != 0 ? "" : contactNumber, (mask & 8) != 0 ? "" : pinyin, (mask & 16) != 0 ? "" : ringName, (mask & 32) != 0 ? 0 : ringId, (mask & 64) != 0 ? "" : ringUri, (mask & 128) == 0 ? videoId : 0, (mask & 256) != 0 ? "" : videoName);
    }

    public final String getVideoName() {
        return this.videoName;
    }

    public final void setVideoName(String videoName) {
        Intrinsics.checkParameterIsNotNull(videoName, "<set-?>");
        this.videoName = videoName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEntity)) {
            return false;
        }
        ContactEntity contactEntity = (ContactEntity) obj;
        // All nine fields must match, so two entities with the same contactId but different rings
        // or videos are not equal.
        return this.contactId == contactEntity.contactId && Intrinsics.areEqual(this.contactName, contactEntity.contactName) && Intrinsics.areEqual(this.contactNumber, contactEntity.contactNumber) && Intrinsics.areEqual(this.pinyin, contactEntity.pinyin) && Intrinsics.areEqual(this.ringName, contactEntity.ringName) && this.ringId == contactEntity.ringId && Intrinsics.areEqual(this.ringUri, contactEntity.ringUri) && this.videoId == contactEntity.videoId && Intrinsics.areEqual(this.videoName, contactEntity.videoName);
    }

    public int hashCode() {
        long id = this.contactId;
        String name = this.contactName;
        int videoNameHash = 0;
        // Folds each long as (int)(v ^ (v >>> 32)) and mixes fields with factor 31 in the same
        // order as equals, so equal entities hash alike; contactId 1 contributes 1 before the
        // first multiply.
        int hashCode = ((((((((((((((int) (id ^ (id >>> 32))) * 31) + (name != null ? name.hashCode() : 0)) * 31) + (this.contactNumber != null ? this.contactNumber.hashCode() : 0)) * 31) + (this.pinyin != null ? this.pinyin.hashCode() : 0)) * 31) + (this.ringName != null ? this.ringName.hashCode() : 0)) * 31) + (this.ringId != 0 ? (int) (this.ringId ^ (this.ringId >>> 32)) : 0)) * 31) + (this.ringUri != null ? this.ringUri.hashCode() : 0)) * 31;
        long video = this.videoId;
        hashCode = (hashCode + (video != 0 ? (int) (video ^ (video >>> 32)) : 0)) * 31;
        if (this.videoName != null) {
            videoNameHash = this.videoName.hashCode();
        }
        return hashCode + videoNameHash;
    }

    public String toString() {
        // The label reads RingContact, the table name, rather than the class name.
        return "RingContact(contactId=" + this.contactId + ", contactName=" + this.contactName + ", contactNumber=" + this.contactNumber + ", pinyin=" + this.pinyin + ", ringName=" + this.ringName + ", ringId=" + this.ringId + ", ringUri=" + this.ringUri + ", videoId=" + this.videoId + ", videoName=" + this.videoName + ")";
    }
}
