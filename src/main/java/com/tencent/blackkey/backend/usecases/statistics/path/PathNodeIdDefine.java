/*
 * Integer ids for path nodes, grouped into hex ranges: home from 0x3e8, search from 0x7d0,
 * user-host from 0xbb8, web views from 0xfa0.
 */
package com.tencent.blackkey.backend.usecases.statistics.path;

public @interface PathNodeIdDefine {
    int Unknown = 0x000;

    int Home = 0x3e8;

    int HomeRingtone = 0x44c;

    // 搜索相关：0x7d0开始

    int Search = 0x7d0;

    // 歌单相关:0xbb8开始

    int UserHost = 0xbb8;

    int UserHostFav = 0xbb9;

    int UserHostCut = 0xbba;

    int UserHostUsing = 0xbbb;

    // 远程相关（h5等）：0xFA0开始

    int WebView = 0xfa0;
}
