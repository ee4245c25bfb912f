/*
 * Holds JSON key strings for a song's nested "pay" object; SongPayInfo implements this interface
 * to annotate its int fields.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongPayFields {
    String FIELD_NAME = "pay";

    String PAY_STATUS = "pay_status";
    String PRICE_TRACK = "price_track";
    String PRICE_ALBUM = "price_album";
    String PAY_DOWN = "pay_down";
    String PAY_PLAY = "pay_play";
    String PAY_MONTH = "pay_month";
    String TIME_FREE = "time_free";
}
