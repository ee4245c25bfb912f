/*
 * Groups the service's error codes as constants, which an interface makes implicitly public,
 * static and final. Every value is negative and distinct. Most lie in a run of four-digit codes,
 * and the few five-digit ones sit beside the four-digit code whose name they extend.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

/**
 * Error state codes of the download service.
 */
interface DownloadErrorState {

    int ERRORSTATE_UNKNOWN = -3230;
    /**
     * ERROR URL 下载地址出错
     */
    int ERRORSTATE_URL_ERROR = -3231;
    /**
     * Link error 
     */
    int ERRORSTATE_LINK_ERROR = -3233;
    /**
     * 服务器错误
     */
    int ERRORSTATE_SERVICE_ERROR = -3234;
    /**
     * sd卡满
     */
    int ERRORSTATE_SD_FULL = -3235;
    /**
     * sd卡读写出错
     */
    int ERRORSTATE_SD_PATH_ERROR = -3236;
    /**
     * httpservice 为空
     */
    int ERRORSTATE_HTTP_SERVICE_NULL = -3237;

    int  ERRORSTATE_NO_VKEY = -3238;

    int   ERRORSTATE_NO_QUOTA = -3239;

    int   ERRORSTATE_WAIT_FOR_ALERT = -3240;
    /**
     * 非法音频文件
     */
    int ERRORSTATE_INVALID_AUDIO_FILE = -3241;

    @Deprecated
    int ERRORSTATE_NO_STRICT_VKEY = -3242;
    /**
     * 文件处理错误
     */
    int ERRORSTATE_FILE_PROCESS_ERROR = -3244;

    /**
     * Listed after -3244, although -3243 falls between -3242 and -3244 by value.
     */
    @Deprecated
    int ERRORSTATE_INVALID_STRICT_VKEY = -3243;

    /**
     * 文件加密时出现错误
     */
    int ERRORSTATE_FILE_ENCRYPT_ERROR = -3245;

    /**
     * 文件move时出现错误
     */
    int ERRORSTATE_FILE_MOVE_ERROR = -3246;

    /**
     * 微云错误
     */
    int ERRORSTATE_WEI_YUN_ERROR = -3247;
    /*
     * MD5校验错误
     */
    int ERRORSTATE_MD5_CHECK_FAIL =  -3248;

    int ERRORSTATE_CAN_NOT_FETCH_URL = -3249;

    int ERRORSTATE_FETCH_URL_ERRCODE = -3251;

    /**
     * Declared after -3251, although -3250 lies between -3249 and -3251 by value.
     */
    int ERRORSTATE_EMPTY_URL_INFO = -3250;

    /**
     * A five-digit code placed under EMPTY_URL_INFO, as is the weiyun variant below it.
     */
    int ERRORSTATE_EMPTY_URL_INFO_NO_COPYRIGHT = -32501;

    //weiyun no file
    int ERRORSTATE_EMPTY_URL_INFO_WEIYUN_NO_FILE = -32502;

    //login expiration
    int ERRORSTATE_LOGIN_EXPIRED = -3252;

    int   ERRORSTATE_SQ_QUOTA_FULL = -3253;

    int ERRORSTATE_EMPTY_PURL = -3254;

    /**
     * -3232 fills the gap between the url and link error codes near the top.
     */
    int ERRORSTATE_FILE_RENAME_ERROR = -3232;

    /**
     * These two five-digit codes extend -3242 in the same way that -32501 extends -3250.
     */
    @Deprecated
    int ERRORSTATE_NO_STRICT_VKEY_DEAD_OBJECT = -32421;
    //service驱动意外关闭
    @Deprecated
    int ERRORSTATE_NO_STRICT_VKEY_SERVICE_CLOSE = -32422;
}
