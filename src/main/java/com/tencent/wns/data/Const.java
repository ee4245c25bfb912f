/*
 * Collects the client's constants in nested interfaces, whose fields are implicitly public static
 * final. Constant values fold into callers at compile time, so a changed value reaches only code
 * that is recompiled. The groups cover build and debug settings, preference keys with their
 * values, event, push, IPC and login codes, and timing values. ConnectMode is the only enum and
 * the only group with methods.
 */
package com.tencent.wns.data;

import android.os.Parcel;

public final class Const {
    public interface Build {
        /**
         * Platform is a byte, so any value must fit in -128..127.
         */
        byte Platform = 2;
        String Version = "2.6.0";
        String Build = ".0";
        String WNS_SERVICE_NAME = ":wns";
    }

    public interface Debug {
        boolean Enabled = true;
        String FileTracerName = "Wns.File.Tracer";
        String ClientFileTracerName = "Wns.Client.File.Tracer";
        boolean FileTracerEnabled = true;
        boolean LogcatTracerEnabled = true;
        /**
         * Each key string here, such as FileTraceLevel, sits beside a Def-prefixed value with the
         * same base name.
         */
        int DefFileTraceLevel = 63;

        String FileTraceLevel = "debug.file.tracelevel";

        int DefFileBlockCount = 60;
        String FileBlockCount = "debug.file.blockcount";

        /**
         * The product is computed in int as 432,000,000, which is below 2,147,483,647, and only
         * then widened to long. A factor large enough to pass that limit would overflow before the
         * widening.
         */
        long DefFileKeepPeriod = 5 * 24 * 60 * 60 * 1000; // five days
        String FileKeepPeriod = "debug.file.keepperiod";

        /**
         * 256 * 1024 = 262,144 and 8 * 1024 = 8,192; TimeThreshold is 10 * 1000 = 10,000.
         */
        int FileBlockSize = 256 * 1024;
        int DataThreshold = 8 * 1024;
        int TimeThreshold = 10 * 1000;

        String FileExt = ".wns.log";
        String ClientFileExt = ".app.log";

        /**
         * 8 * 1024 * 1024 = 8,388,608, also computed in int before it is widened to long.
         */
        long MinSpaceRequired = 8 * 1024 * 1024;

        boolean NeedAttached = false;

        //打印错误码
        boolean ShowErrorCode = false;

        String REPORT_DEFAULT_SVR = "203.0.113.10";

        boolean InfiniteTraceFile = false;
    }

    /**
     * The values follow Android API level numbers. L and LOLLIPOP are both 21, so the two cannot
     * appear as separate case labels in one switch.
     */
    public interface AndroidVersionCode {
        final int BASE = 1;
        final int BASE_1_1 = 2;
        final int CUPCAKE = 3;
        final int DONUT = 4;
        final int ECLAIR = 5;
        final int ECLAIR_0_1 = 6;
        final int ECLAIR_MR1 = 7;
        final int FROYO = 8;
        final int GINGERBREAD = 9;
        final int GINGERBREAD_MR1 = 10;
        final int HONEYCOMB = 11;
        final int HONEYCOMB_MR1 = 12;
        final int HONEYCOMB_MR2 = 13;
        final int ICE_CREAM_SANDWICH = 14;
        final int ICE_CREAM_SANDWICH_MR1 = 15;
        final int JELLY_BEAN = 16;
        final int JELLY_BEAN_MR1 = 17;
        final int JELLY_BEAN_MR2 = 18;
        final int KITKAT = 19;
        final int KITKAT_WATCH = 20;
        final int L = 21;
        final int LOLLIPOP = 21;
        // Android L = 21
        final int LOLLIPOP_MR1 = 22; // Android L MR-1 = 22
        final int M = 23;
    }

    /**
     * The strings here are keys and the Def-prefixed fields are the matching values. For example,
     * DefTimeThreshold is 10 * 60 * 1000 = 600,000 and DefSampleRate is 10. DefBackupIP is null,
     * so code reading it must handle a missing value.
     */
    public interface Access {
        String TimeThreshold = "access.time.interval";
        String DataThreshold = "access.data.count";
        String BackupIP = "access.server.backup";

        String B2Login = "wnscloud.internal.login.b2";
        String HandShake = "wnscloud.internal.handshake";
        String WtLogin = "wnscloud.internal.login.wt";
        String Connect = "wnscloud.internal.connect";
        String OpenSession = "wnscloud.internal.opensession";
        String Heartbeat = "wnscloud.internal.heartbeat";
        String DnsResolve = "wnscloud.internal.dnsresolve";
        String NetMatchInfo = "wnscloud.internal.netmatchinfo";

        long DefTimeThreshold = 10 * 60 * 1000;
        int DefDataThreshold = 50;
        String DefBackupIP = null;

        String GuestPostfix = ".qq";

        String SampleRate = "access.samplerate";

        int DefSampleRate = 10;
    }

    public interface HttpType {
        String HTTP_STRING = "http";
        String HTTPS_STRING = "https";

        /**
         * TYPE_HTTP and TYPE_HTTPS are int codes, separate from the scheme strings above.
         */
        int HTTP_PORT = 80;

        int TYPE_HTTP = 0;
        int TYPE_HTTPS = 1;
    }

    public interface HttpHeaderKey {
        String KEY_HTTP_INTERNAL_CMD = "wns-http-internal-req-cmd";
        String KEY_HTTPS_FLAG = "wns-https-flag";
    }

    /**
     * Scene codes are short, so passing one to an int parameter widens silently, but storing an
     * int back needs a cast.
     */
    public interface PushRegScene {
        short UNKNOWN = 0;
        short AFTER_AUTH = 1;
        short ARG_CHANGED = 2;
        short AUTO_LOGIN = 3;
    }

    public interface AppidSource {
        int FROM_WNS = 0;
        int FROM_WTLOGIN = 1;
    }

    /**
     * Version and VERSION_A2_ENCRYPT are both 17, so the current schema version equals the one
     * named for A2 encryption.
     */
    public interface Database {
        int Version = 17;
        int VERSION_A2_ENCRYPT = 17;
    }

    /**
     * Event codes run 1, 2, then 4 to 14, each distinct; Extra and Extra2 are string keys, not
     * codes.
     */
    public interface Event {
        String Extra = "event.extra";
        String Extra2 = "event.extra2";
        int CONFIG_UPDATED = 1;
        int TICKET_UPDATED = 2;
        int SUICIDE_TIME = 4;
        int AUTH_FAIL = 5;
        int SERVER_STATE_UPDATED = 6;
        int SERVER_LOGIN_FAIL = 7;
        int WNS_HEARTBEAT = 8;
        int WNS_INTERNAL_ERROR = 9;
        int SERVICE_CONNECTED = 10;
        int EXP_VERSION_LIMIT = 11;
        int RUNTIME_CHANGED = 12;

        int SAFE_MODE_B2_SUCC = 13;

        int ON_MASTER_SESSION_UPDATE = 14;
    }

    /**
     * DefSuicideTimespan is 12 * 60 * 60 * 1000 = 43,200,000 and DefBackgroundTimespan is 15 * 60
     * * 1000 = 900,000, both computed in int.
     */
    public interface Extra {
        String GetCurSvr = "get.curSvr";
        String GuestPostfix = "guest.postfix";

        String WnsDebugIP = "wns.debug.ip";
		String WtLoginTestIP = "wtlogin.debug.ip";
        String SuicideEnabled = "suicide.enabled";
        boolean DefSuicideEnabled = true;

        String SuicideTimespan = "suicide.time.startup";
        String CLEAR_LOGIN_DATA = "wtlogin.clear.login";
        long DefSuicideTimespan = 12 * 60 * 60 * 1000;

        String BackgroundMode = "idle.timespan";
        long DefBackgroundTimespan = 15 * 60 * 1000;

        String report_log_content = "report_log_content";

        String report_log_title = "report_log_title";
    }

    /**
     * The state values 0 to 3 are consecutive ints.
     */
    public interface ServerState {
        int NotConnected = 0;
        int Connecting = 1;
        int Connected = 2;
        int NeedAuthWifi = 3;
    }

    /**
     * ActionFormat takes one %s, so String.format(ActionFormat, "abc") yields "wns.push.to.abc".
     */
    public interface Push {
        String ActionFormat = "wns.push.to.%s";

        /**
         * The TYPE_ fields are int codes, while the Field-suffixed strings are keys.
         */
        int TYPE_NONE = 0;
        int TYPE_BIZ_PUSH = 1;
        int TYPE_REBORN = 2;
        int TYPE_TIMER = 3;

        String MsgTag = "push.msgtag";
        String TimeField = "push.time";
        String TypeField = "push.type";
        String CountField = "push.count";
        String ExpiredField = "push.expired";
        String DataField = "push.data";
    }

    public interface Protection {
        String Account = "protect.biz";
        String Client = "protect.client";
    }

    /**
     * Command codes 1 through 12 each occur once, though not in declaration order. The timeout
     * comments give 150, 90, 15 and 20 seconds, so the values read as milliseconds.
     */
    public interface IPC {
        String ServiceName = "com.tencent.wns.service.WnsMain";

        int Register = 2;
        int Transfer = 5;
        int Login = 4;
        int Auth = 1;
        int StatePass = 3;
        int Logout = 6;
        int RegGid = 7;
        int ReportLog = 8;
        int TransferAnony = 9;
        int UploadFile = 10;
        int SetPush = 11;

        int bindUid = 12;

        String ClientNotifier = "ipc.client.notifier";
        String ClientInfo = "ipc.client.info";

        long DefAsyncTimeout = 150000; // 150 seconds
        long TransferAsyncTimeoutEx = 90000; // 90 seconds
        long LogoutAsyncTimeout = 15000; // 15 seconds
        long LogoutAsyncTellServerTimeout = 20000;//20 seconds

        int MaxRestartTimes = 3;
    }

    public interface Tag {
        String Main = "WnsMain";
        String Client = "WnsClient";
        String Service = "WnsBinder";
        String Access = "Reporter";
        String Alarm = "WnsAlarm";
        String Account = "Biz.";
        String WtLogin = "WtLogin";
        String Database = "Ticket/Account";
    }

    /**
     * Login types run from NONE = -1 to THIRD_PARTY = 7 with no repeats.
     */
    public interface LoginType {
        int NONE = -1;
        int WNS = 0;
        int OAUTH_WECHAT = 1;
        int ANONYMOUS = 2;
        int OAUTH_QQ = 3;
        int AUTH_QQ_DIRECT = 4;
        int NONE_ACCOUNT = 5;

        /**
         * 游客登录
         */
        int WNS_GUEST = 6;

        /**
         * 第三方登录
         */
        int THIRD_PARTY = 7;
    }

    /**
     * AnonymousAccount is the string form of AnonymousUin ("999" and 999), so the two must change
     * together.
     */
    public interface Login {
        int Success = 0;
        int NeedPasswordSig = 1;
        int NeedPasswordOrSync = 2;
        int InvalidParams = -1;

        String AnonymousAccount = "999";
        long AnonymousUin = 999;
    }

    /**
     * Each constant's type string equals its name, so toString gives the same text as name().
     */
    public enum ConnectMode {
        SIMPLE("SIMPLE"),
        IM("IM");

        private String type;

        ConnectMode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return getType();
        }

        /**
         * Only the ordinal crosses the parcel, so reordering or inserting constants changes what
         * the other side reads. An unknown ordinal becomes SIMPLE.
         */
        public void writeToParcel(Parcel parcel) {
            parcel.writeInt(ordinal());
        }

        public static ConnectMode fromParcel(Parcel parcel) {
            return fromOrdinal(parcel.readInt());
        }

        // 超出范围的序号按SIMPLE处理
        public static ConnectMode fromOrdinal(int ordinal) {
            ConnectMode[] values = values();
            if (ordinal >= 0 && ordinal < values.length) {
                return values[ordinal];
            }
            return SIMPLE;
        }
    }

    /**
     * Action codes lie in 100..110 and registration steps in 200..250, with registration types 0,
     * 1 and 3. The state-pass codes are 300 and 301.
     */
    public interface WtLogin {
        long APPID_NONE = 0L;
        long APPID_MSF = 16L;
        long APPID_WNS = 549000910L;
        public static final long APPID_OPEN_PLATFORM = 715019303L;


        /**
         * 0x00000001L is 1.
         */
        long APPID_FASTLOGIN_DEFAULT_SUB = 0x00000001L;

        int DefTimeout = 20000;
        long VKeyExpiredTimespan = 0;

        int ACTION_PASSWORD = 100;
        int ACTION_PASSWORD_SIG = 101;
        int ACTION_A2 = 102;
        int ACTION_SYNC_FROM_MSF = 103;
        int ACTION_LOCAL = 104;
        int ACTION_VERIFY_CODE = 105;
        int ACTION_REFRESH_VERIFY_CODE = 106;
        int ACTION_OPEN_PLATFORM = 107;
        int ACTION_WTLOGIN_FASTLOGIN = 108;
        int ACTION_WT_FASTLOGIN_A1 = 109;
        int ACTION_WT_FASTLOGIN_ANONY = 110;

        // 账号注册
        int REG_QUERY_ACCOUNT = 200;
        int REG_SUBMIT_MOBILE = 210;
        int REG_TYPE_MOBILE = 1;
        int REG_TYPE_QQ = 0;
        int REG_TYPE_EMAIL = 3;

        int REG_CHECK_DOWN_MSG = 211;
        int REG_CHECK_UP_MSG = 212;
        int REG_CHECK_URL = 213;
        int REG_CHECK_PIC = 214;
        int REG_RESEND_DOWN_MSG = 220;
        int REG_QUERY_UPMSG_STATUS = 230;
        int REG_SUBMIT_CHECKMSG = 240;
        int REG_SUBMIT_PASSWORD = 250;

        // StatePass相关
        int STATEPASS_VERIFY = 300;
        int STATEPASS_CLOSE = 301;


    }

    /**
     * The intervals are products computed in int: 15 * 60 * 1000 = 900,000, 4 * 60 * 1000 =
     * 240,000, 120 * 60 * 1000 = 7,200,000 and 20 * 60 * 1000 = 1,200,000.
     * HEARTBEAT_INTERVAL_DEVIATION is 30,000.
     */
    public interface Service {
        String ActionName = "wns.heartbeat";
        long HEARTBEAT_INTERVAL_DEVIATION = 30000;// 30 second
        long DefHeartBeatInterval = 15 * 60 * 1000;// 15 min default heartbeat時間間隔
        long DefPintInterval = 4 * 60 * 1000;// 4 min default ping时间间隔
        int DefPingTime = 3;// default ping 次数
        long DefOpenFailInterval = 120 * 60 * 1000;//打开失败重试的时间间隔
        long DefPowerSaveHeartBeatInterval = 20 * 60 * 1000;//省电模式下的心跳时间
    }

    public interface OAuth {
        int REG_GID_CREATE = 0;
        int REG_GID_CHANGE = 1;
    }

}
