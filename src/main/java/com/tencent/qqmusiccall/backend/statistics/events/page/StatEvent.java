package com.tencent.qqmusiccall.backend.statistics.events.page;

/** The pages a ringtone cell's operation is reported from. */
public enum StatEvent {
    SONG_LIST_DETAIL
}
