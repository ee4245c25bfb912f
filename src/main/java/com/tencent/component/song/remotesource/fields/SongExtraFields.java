/*
 * Holds extra JSON key strings that Song implements next to SongFields, so its annotations can
 * name these keys without qualifying them.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongExtraFields {
    String SUB_TYPE = "subtype";

    /**
     * Gson matches keys by exact, case-sensitive spelling, so the camelCase and snake_case forms
     * here must stay as written.
     */
    String RANK_FLAG = "rankFlag";
    String RANK_TYPE = "rankType";
    String RANK_VALUE = "rankValue";
    String RANK_TYPE_URL = "rankTypeUrl";

    String RC_REASON = "rc_reason";
    String RC_OUT_REASON = "rc_out_reason";
    String RC_LINK = "rc_link";

    String LONG_RADIO = "longradio"; // 长电台

    String REPLACE_ID = "replaceid";
    String ADD_TIME = "addtime";
    String BPM = "bpm";
}
