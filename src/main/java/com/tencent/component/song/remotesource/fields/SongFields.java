/*
 * Holds the top-level JSON key strings for a song record. Song implements this interface, so its
 * @SerializedName annotations use these constants directly.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongFields {
    String URL = "url";

    String TYPE = "type";

    String NAME = "name";

    String MID = "mid";

    String TITLE = "title";

    String SUBTITILE = "subtitle";

    String INTERVAL = "interval";

    String ID = "id";

    String VERSION = "version";

    String GENRE = "genre";

    String LANGUAGE = "language";

    String STATUS = "status";

    String FAV_COUNT = "favcount";

    String MODIFY_STAMP = "modify_stamp";

    String DATA_TYPE = "data_type";

    /**
     * VOLUME, SINGER, ALBUM, MV, KSONG, PAY and ACTION hold the same strings as the FIELD_NAME of
     * the matching nested-field interface.
     */
    String VOLUME = "volume";

    String SINGER = "singer";

    String ALBUM = "album";

    String MV = "mv";

    String KSONG = "ksong";

    String PAY = "pay";

    String ACTION = "action";

    String IS_ONLY = "isonly";

    String INDEX_CD = "index_cd";

    String INDEX_ALBUM = "index_album";

    /**
     * "subTitle" differs from the "subtitle" key above only in case, and Gson matches names
     * case-sensitively, so the two map to separate fields.
     */
    String SMART_LABEL = "subTitle";

    String FNOTE = "fnote";

    String PINGPONG = "pingpong";

    String FILE = "file";

    String TIME_PUBLIC = "time_public";

    String TRACE = "trace";

    String TJ_REPORT = "tj_report";

}
