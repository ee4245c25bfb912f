/*
 * Holds the JSON key strings for a song's nested "action" object, which SongActionInfo uses to map
 * its fields.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongActionFields {
    String FIELD_NAME = "action";

    String SWITCH = "switch";
    String ALERT = "alert";
    String ICONS = "icons";
    String MSG_SHARE = "msgshare";
    String MSG_FAV = "msgfav";
    String MSG_DOWN = "msgdown";
    String MSG_PAY = "msgpay";
    String MSG_ID = "msgid";
}
