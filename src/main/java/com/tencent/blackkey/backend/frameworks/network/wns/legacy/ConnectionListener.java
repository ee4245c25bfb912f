/*
 * Constants shared by network connection code: result codes (zero for success, negative for
 * failure kinds), error categories, progress statuses, and string keys for detail values reported
 * with a result. Implementers inherit them as plain int and String constants.
 */
package com.tencent.blackkey.backend.frameworks.network.wns.legacy;

/**
 * Net connection event listener.
 */
public interface ConnectionListener {
    /**
     * 请求结果
     */
    //无错误
    public static final int CONN_OK = 0;
    //初始化
    public static final int CONN_INIT = 1;
    //请求超时
    public static final int CONN_TIMEOUT = -1;
    //服务器返回错误
    public static final int CONN_SERVER_ERROR = -3;
    //本地错误
    public static final int CONN_LOCAL_ERROR = -2;
    //找不到地址
    public static final int CONN_NO_FOUND = -4;
    //网络被劫持
    public static final int CONN_FAKE_WIFI = 10;

    /**
     * This initial value is -1, the same number as CONN_TIMEOUT, so -1 alone does not tell an
     * unset response code from a timeout.
     */
    public static final int CONN_RESPCODE_INIT = -1;//返回码初始化值

    /**
     * Further failure codes run downward from -5 and sit alongside the earlier -1 to -4.
     */
    public static final int CONN_CANCEL = -5;//打断
    public static final int CONN_FULLSTORE = -6;//磁盘空间不足
    public static final int CONN_OOM = -7;//内存不足
    public static final int CONN_SYS_ERROR = -8;//系统错误
    public static final int CONN_NOT_START = -9;//连接尚未开始
    public static final int CONN_MD5_CHECK_FAIL = -10;//md5校验失败

    public static final int CONN_TRANSACTION_TOO_LARGE = -11;//请求数据过大

    public static final int CONN_NORMAL_NETWORK_UNAVAILABLE = -12;//网络不可用
    public static final int CONN_FAIL_CONTENT = -13;//服务器返回解析失败
    public static final int CONN_FAIL_NETWORK = -14;//请求失败

    public static final int CONN_NO_RESPONSE = -16;//没有数据传输
    public static final int CONN_WRITE_IO_EXCEPTION = -17;//写失败

    /**
     * 错误情况
     */
    public static final int CONN_ERROR_NONE = 0;
    /**
     * Error categories are offsets from CONN_ERROR_NONE, e.g. CONN_ERROR_DNS is 0 + 7 = 7; after
     * CONN_ERROR_SYSTEM at 9 the sequence resumes at 11.
     */
    public static final int CONN_ERROR_PROTOCOL = CONN_ERROR_NONE + 1;
    public static final int CONN_ERROR_TIMEOUT = CONN_ERROR_NONE + 2;
    public static final int CONN_ERROR_SOCKET = CONN_ERROR_NONE + 3;
    public static final int CONN_ERROR_IO = CONN_ERROR_NONE + 4;
    public static final int CONN_ERROR_OTHER = CONN_ERROR_NONE + 5;
    public static final int CONN_ERROR_FULLSTORE = CONN_ERROR_NONE + 6;
    public static final int CONN_ERROR_DNS = CONN_ERROR_NONE + 7;
    public static final int CONN_ERROR_OOM = CONN_ERROR_NONE + 8;
    public static final int CONN_ERROR_SYSTEM = CONN_ERROR_NONE + 9;
    public static final int CONN_ERROR_OPEN_FILE_FAILED = CONN_ERROR_NONE + 11;
    public static final int CONN_ERROR_SOCKET_TIMEOUT = CONN_ERROR_NONE + 12;
    public static final int CONN_ERROR_OPEN_FILE_FAILED_NOT_FOUND = CONN_ERROR_NONE + 13;
    public static final int CONN_ERROR_OPEN_FILE_FAILED_IO = CONN_ERROR_NONE + 14;
    public static final int CONN_ERROR_OPEN_FILE_FAILED_CREATE_FAILED = CONN_ERROR_NONE + 15;
    public static final int CONN_ERROR_CURRENT_SDCARD_LESS_THAN_RESERVED_SIZE = CONN_ERROR_NONE + 16;
    public static final int CONN_ERROR_MD5_CHECK_FAIL = CONN_ERROR_NONE + 17;
    public static final int CONN_ERROR_NET_STATE = CONN_ERROR_NONE + 18;

    public static final int CONN_ERROR_NO_STRICT_VKEY = CONN_ERROR_NONE + 19;
    public static final int CONN_ERROR_INVALID_STRICT_KEY = CONN_ERROR_NONE + 20;

    /**
     * A fixed 100, kept apart from the offset sequence that ends at 20.
     */
    public static final int CONN_ERROR_NETWORK_NOT_CONNECT = 100;

    /**
     * 状态
     */
    public static final int STATUS_START = 10;
    /**
     * Statuses run 10 to 14 in order; STATUS_START's 10 equals CONN_FAKE_WIFI, so statuses and
     * result codes must be told apart by where they are used.
     */
    public static final int STATUS_CONNECTING = 11;
    public static final int STATUS_CONNETED = 12;
    public static final int STATUS_DOWNLOADING = 13;
    public static final int STATUS_DOWNLOADED = 14;

    /**
     * Keys for detail values; several differ from their constant names, for example MSG_USETIME is
     * "utime" and MSG_KEY is "index".
     */
    public static final String MSG_SIZE = "size";
    public static final String MSG_SIZE_LOG = "sizeLog";
    public static final String MSG_USETIME = "utime";
    public static final String MSG_KEY = "index";
    public static final String MSG_CHECK = "check";
    public static final String MSG_MD5 = "md5";
    public static final String MSG_EXCEPTION = "exception";
    public static final String MSG_HIJACK = "hijack";
    public static final String MSG_RETRY = "retry";
    public static final String MSG_CONNECTTIME = "connecttime";
    public static final String MSG_WSIZE = "writesize";
    public static final String MSG_RECVTIME = "recvtime";
    public static final String MSG_DOWNLOAD_URL = "downloadUrl";
    public static final String MSG_EXTRA_MESSAGE = "extraMessage";

}
