/*
 * Owns the process-wide WnsService client. It creates and starts the service once, passes the app
 * version and channel, applies the debug host settings, and tracks the wid and the foreground
 * state. initWnsProcess must run before bindUid can work, because bindUid refuses until mIsInited
 * is set. At its end, initWnsProcess replays the last recorded background state and tells
 * WnsUidBindManager that WNS is ready. The wid is cached in memory, persisted in widStore and
 * copied into CommonParamPacker whenever it changes.
 */
package com.tencent.qqmusicplayerprocess.wns;

import android.app.ActivityManager;
import android.content.Context;
import android.os.IInterface;
import android.util.Log;
import android.util.Pair;

import com.tencent.qqmusic.module.common.exception.WrongProcessException;
import com.tencent.qqmusic.module.common.functions.Action1;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.tencent.qqmusicplayerprocess.network.param.CommonParams;
import com.tencent.qqmusiccommon.appconfig.CgiUtil;
import com.tencent.wns.client.inte.IWnsCallback;
import com.tencent.wns.client.inte.IWnsResult;
import com.tencent.wns.client.inte.WnsService;
import com.lordaren.cyclone.CycloneHolder;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.builder.monitor.WnsMonitor;

import java.util.List;

public class WnsApiManager {
    private final WnsDebugManager debugManager;
    /**
     * Starts as true, so a service started before any foreground signal is put into background
     * mode.
     */
    private boolean appInBackground;
    private volatile String boundUid; //currently bounded uid
    private static WnsApiManager instance;


    private WnsApiManager() {
        appInBackground = true;
        debugManager = WnsDebugManager.getInstance(CycloneHolder.env.context);
    }

    /**
     * Throws WrongProcessException outside the WNS process only when strictProcessCheck is set.
     * Otherwise every caller gets the same lazily created instance.
     */
    public static synchronized WnsApiManager getInstance() {
        if (!CycloneHolder.env.isWnsProcess && CycloneHolder.env.strictProcessCheck) {
            throw new WrongProcessException();
        }

        if (instance == null) {
            instance = new WnsApiManager();
        }

        return instance;
    }

    /**
     * Null until initWnsProcess runs. The dispatch methods and applyHostConfig check for that and
     * return early.
     */
    private static WnsService wnsService;
    /**
     * Finds the current pid among the running app processes. Returns null if the activity manager,
     * the process list or a matching entry is missing.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(am==null){
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if(processInfoList==null){
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public interface RegisterPushCallback {
        void callback(int wnsCode, int bizCode, String errMsg);
    }
    /**
     * Returns false before initialization. Otherwise it sends the bind request and returns true at
     * once, without waiting for the result.
     */
    public boolean bindUid(final String uid) {
        if (!mIsInited) {
            CycloneLog.logger.e("WnsApiManager", "unBindUid:mIsInited:" + mIsInited);
            return false;
        }

        CycloneLog.logger.i("WnsApiManager", "bindUid:" + uid);
        wnsService.bind(uid, new IWnsCallback.WnsBindCallback() {
            @Override
            public void onBindFinished(IWnsResult.IWnsBindResult iWnsBindResult) {
                if(iWnsBindResult!=null){
                    CycloneLog.logger.i("WnsApiManager","iWnsBindResult:wnscode:" + iWnsBindResult.getWnsCode()
                            + " WnsSubCode():" + iWnsBindResult.getWnsSubCode()
                            + " bizcode:" + iWnsBindResult.getBizCode()
                            + " errmsg:" + iWnsBindResult.getErrMsg());
                }else{
                    CycloneLog.logger.i("WnsApiManager","iWnsBindResult:wnscode iWnsBindResult is null!");
                }
                // boundUid is recorded whatever the bind result is, including a null result.
                boundUid = uid;
            }
        });
        // The wid is read as soon as the bind request is sent, not inside the callback.
        setWid(wnsService.getWid());
        return true;
    }


    /**
     * Refuses when RequestDispatcher reports WNS disabled. getWnsService calls this every time,
     * and repeat calls return false through the mIsInited check.
     */
    public boolean initWnsInCurrentProcess() {
        if (!RequestDispatcher.isWnsEnabled()) {
            CycloneLog.logger.e("WnsApiManager", "wrong process");
            return false;
        }

        return initWnsProcess();
    }

    /**
     * Does nothing before the service exists. Only host type 3 uses the given ip and port; other
     * types use whatever address WnsDebugManager holds. Outside debug mode the service gets a null
     * ip and port 0.
     */
    public void applyHostConfig(int hostType, String debugIp, int debugPort) {
        if (wnsService == null) {
            CycloneLog.logger.e("WnsApiManager", "wns == null");
            return;
        }
        debugManager.setHostType(hostType);
        if (hostType == 3) {//自定义
            debugManager.setDebugAddress(debugIp, debugPort);
        }


        if (debugManager.isDebug()) {
            String ip = debugManager.getDebugIp();
            int port = debugManager.getDebugPort();
            wnsService.setDebugIp(ip, port);
            CycloneLog.logger.d("WnsApiManager", "debugIp:" + ip + "   debugPort:" + port);
        } else {
            wnsService.setDebugIp(null, 0);
        }
    }

    private static final int APP_ID = 201915;
    /**
     * Runs on a pool thread after initWnsWithAppInfo. wnsService is assigned before this task is
     * queued, so applyHostConfig passes its null check.
     */
    private final Runnable applyDebugConfigTask = new Runnable() {
        @Override
        public void run() {
            applyHostConfig(CgiUtil.getHostType(), debugManager.getDebugIp(), debugManager.getDebugPort());
        }
    };

    private boolean pendingFlag = false;

    /**
     * Synchronized and guarded by mIsInited, so the setup below runs once per process and later
     * calls return false.
     */
    public synchronized boolean initWnsProcess() {
        if (mIsInited) {
            return false;
        }

        CycloneLog.logger.i("WnsApiManager","initWnsProcess:" + getProcessName(CycloneHolder.env.context));
        wnsService = com.tencent.wns.client.inte.b_2.aki();
        CycloneLog.logger.i("WnsApiManager","wns:" + wnsService);

        {
            Pair<String, String> verCode = parseAppVersion(CycloneHolder.env.appVersion);
            String your_appversion = verCode.first;
            String your_buildno = verCode.second;
            String your_channelid = CycloneHolder.env.channelId;
            wnsService.initWnsWithAppInfo(APP_ID, your_appversion, your_buildno
                    , your_channelid, false, "AND", 1);
            CycloneLog.logger.i("WnsApiManager","APP_ID:" + APP_ID + "  your_appversion:" + your_appversion
                    + " your_channelid:" + your_channelid);
            CycloneHolder.threadPools.execute(applyDebugConfigTask);
        }
        // Each SDK state change re-reads the wid, and setWid ignores zero and unchanged values.
        wnsService.setStatusCallback(new WnsService.WnsSDKStatusListener() {
            @Override
            public void onWnsStateUpdate(WnsService.a_2 oldState, WnsService.a_2 newState) {
				// Copies the static field into a local so that the null check and the call use the
				// same reference.
				final WnsService wnsService = WnsApiManager.wnsService;
                if (wnsService != null) {
                    setWid(wnsService.getWid());
                }
            }
        });

        // Once the service connects, its binder is passed to every registered WnsMonitor.
        wnsService.setIServiceConnectListener(new WnsService.IServiceConnectListener(){
            @Override
            public void onConnect(final IInterface binder){
                CycloneHolder.monitors.wnsMonitors.traverseNotify(new Action1<WnsMonitor>() {
                    @Override
                    public void call(WnsMonitor monitor) {
                        monitor.binder(binder);
                    }
                });

            }
        });
        wnsService.startWnsService();

        CycloneHolder.monitors.wnsMonitors.traverseNotify(new Action1<WnsMonitor>() {
            @Override
            public void call(WnsMonitor monitor) {
                monitor.start();
            }
        });

        Log.i(TAG,"wns inited"+":mAppBackground:"+appInBackground);
        // Applies the state recorded by dispatch calls that came before the service existed,
        // because those calls returned early.
        if (appInBackground) {
            dispatchApplicationEnterBackground();
        } else {
            dispatchApplicationEnterForeground();
        }
        // Set before onWnsReady so that the pending uid bind it triggers passes bindUid's
        // mIsInited check.
        mIsInited = true;
        WnsUidBindManager.onWnsReady();
        CycloneLog.logger.i("WnsApiManager","exit initWnsProcess");
        return true;
    }

    private static Pair<String, String> parseAppVersion(String your_appversion) {
        String q_ver, q_build;
        if(your_appversion.contains(".")) {//dotted version name, build number after the last dot
            int index = your_appversion.lastIndexOf(".");
            q_ver = your_appversion.substring(0, index);
            q_build = your_appversion.substring(index+1);
        } else {//version code
            long q_version = -1;
            try {
                q_version = Long.parseLong(your_appversion);
            } catch (Throwable ignore) {
            }
            if(q_version > 0) {
                long q_ver1 = q_version % 100;
                long q_ver2 = q_version / 100 % 100;
                long q_ver3 = q_version / 100 / 100 % 100;
                long q_ver4 = q_version / 100 / 100 / 100 % 100;
                q_ver = q_ver4 + "." + q_ver3 + "." + q_ver2;
                q_build = "" + q_ver1;
            } else {
                q_ver=q_build="";
            }
        }
        return new Pair<String, String>(q_ver, q_build);
    }

    private static final String TAG = "WnsApiManager";


    private volatile boolean mIsInited;
    /**
     * Zero means the wid is not yet known, and getWid then falls back to widStore.
     */
    private long wid;

    public long getWid() {
        if (wid == 0) {
            wid = CycloneHolder.controllers.widStore.get();
        }
        return wid;
    }

    /**
     * Ignores zero and the current value. Any other value is cached, persisted to widStore and
     * pushed into the common params with the controller sync.
     */
    public void setWid(long wid) {
        CycloneLog.logger.i("WnsApiManager","[setCommonWid] wid=" + this.wid);
        if (wid != this.wid && wid != 0) {
            this.wid = wid;
            CycloneHolder.controllers.widStore.set(this.wid);
            CommonParamPacker.getInstance().updateParam(CommonParams.WID, String.valueOf(wid));
        }
    }

    /**
     * 切换到前台
     */
    public synchronized void dispatchApplicationEnterForeground() {
        // The flag is recorded even when there is no service yet, so initWnsProcess can apply it
        // later.
        CycloneLog.logger.i("WnsApiManager","[dispatchApplicationEnterForeground]");
        appInBackground = false;
        if (wnsService == null) {
            return;
        }

        wnsService.setBackgroundMode(false);
    }

    /**
     * 切换到后台
     */
    public synchronized void dispatchApplicationEnterBackground() {
        CycloneLog.logger.i("WnsApiManager","[dispatchApplicationEnterBackground]");
        appInBackground = true;
        if (wnsService == null) {
            return;
        }

        wnsService.setBackgroundMode(true);
    }

    public static final WnsService.GlobalListener globalListener = new WnsService.GlobalListener() {
        @Override
        public void showDialog(String s, String s1) {
            // Only logs dialog requests, at debug level.
            CycloneLog.logger.d("WnsApiManager", "showDialog:" + s + ":" + s1);
        }

        @Override
        public void onPrintLog(int i, String s, String s1, Throwable throwable) {

        }
    };

    /**
     * Initializes on first use, so the result is null only when WNS is disabled and initWnsProcess
     * was never called directly.
     */
    public WnsService getWnsService() {
        initWnsInCurrentProcess();
        return wnsService;
    }

}
