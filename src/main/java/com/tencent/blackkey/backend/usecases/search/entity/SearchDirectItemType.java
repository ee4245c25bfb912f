/*
 * Integer codes for the kinds of direct-reach search result, from singer to user; each value from
 * 1 through 11 is used exactly once.
 */
package com.tencent.blackkey.backend.usecases.search.entity;

public interface SearchDirectItemType {

    int DIRECTREACHTYPE_ALBUM = 2;
    int DIRECTREACHTYPE_CATEGORY = 3;
    int DIRECTREACHTYPE_CATEGORY_V2 = 5;
    int DIRECTREACHTYPE_H5_V2 = 6;
    int DIRECTREACHTYPE_MV = 10;
    int DIRECTREACHTYPE_NEWSTYLE = 8;
    int DIRECTREACHTYPE_SINGER = 1;
    int DIRECTREACHTYPE_SONG = 7;
    int DIRECTREACHTYPE_SONGLIST = 4;
    int DIRECTREACHTYPE_TOPLIST = 9;
    int DIRECTREACHTYPE_USER = 11;
}
