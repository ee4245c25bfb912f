/*
 * Keeps a client-side connection to a remote Android service: it starts and binds the service
 * component, gives it the client info and a Messenger for events, and passes the service's event
 * messages on to Observers. Each request becomes a RemoteCode, which schedules its own timeout on
 * the timeout thread. It then waits on the invoker thread until ensureServiceBound yields a
 * binder, and invokes the service with itself as the callback. Bind and unbind callbacks move to a
 * worker thread and run under the host's lock. A disconnect fails codes already sent and, while
 * fewer than three disconnects have happened since the last request, binds again. bindLock joins
 * the two sides: ensureServiceBound waits on it, and handleServiceConnected wakes it on each
 * outcome.
 */
package com.tencent.wns.client;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tencent.base.AppContext;
import com.tencent.base.os.CallbackThread;
import com.tencent.base.os.ThreadException;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.ReportRecord;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.PushInfo;
import com.tencent.wns.data.Preferences;
import com.tencent.wns.device.WupTool;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.TransferCallbacks;
import com.tencent.wns.report.ReportBatch;
import com.tencent.wns.report.ReportItem;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.service.WnsNative;
import com.tencent.wns.service.WnsNativeCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * Observers receive the event Messages the service sends through eventNotifier's Messenger; the
 * ServiceConnection side turns bind results into the shared service field.
 */
public class WnsServiceHost extends Observable implements ServiceConnection {

    /**
     * Integer.MIN_VALUE serves as the "no valid answer" sentinel; if setClientInfo returns it, the
     * binding is torn down as a client error.
     */
    private volatile int clientInfoResult = Integer.MIN_VALUE;

    /**
     * Non-null only between a successful handshake in handleServiceConnected and the next
     * stopAndUnbindService; isServiceBound and every remote call read it.
     */
    private volatile IWnsService service;
    /**
     * True from a successful bindService until the connect callback or a stop, so repeated start
     * calls in that window return true without binding twice.
     */
    private volatile boolean connecting = false;
    /**
     * Monitor that ensureServiceBound waits on for at most 20 s per try and that
     * handleServiceConnected notifies on success and on every failure path.
     */
    private volatile Object bindLock = new Object();
    /**
     * Set to true by each start; handleServiceDisconnected schedules a reconnect only while it is
     * true.
     */
    private volatile boolean restartOnDisconnect = true;


    private CallbackThread eventNotifier;


    /**
     * Runs on the eventNotifier thread for each Message from the service; run-mode messages go to
     * native code, all others go to Observers.
     */
    private Handler.Callback eventCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // java.util.Observable ignores notifyObservers unless setChanged was called first, so
            // both calls are needed for each message.
            if (handleRunModeMessage(msg) == false) {
                setChanged();
                notifyObservers(msg);
            }
            // Returning false from a Handler.Callback lets the Handler's own handleMessage run as
            // well.
            return false;
        }
    };

    /**
     * Subclasses may override this to claim more messages; returning true keeps a message from the
     * Observers.
     */
    protected boolean handleRunModeMessage(Message msg) {
        // For message code 12, arg1 is used as an ordinal into RuntimeState; a value outside that
        // enum's range would throw ArrayIndexOutOfBoundsException on this thread.
        if (msg.what == 12) {
            WnsNative.nativePostNotification("runmode", WnsNativeCallback
                    .runModeToNative(WnsGlobal.RuntimeState.values()[msg.arg1]));
            return true;
        }
        return false;
    }


    /**
     * Looper thread for RemoteTasks posted by postToInvoker; tasks run one after another, so a
     * task blocked in ensureServiceBound delays every later one.
     */
    private CallbackThread serviceInvoker;
    private Handler.Callback invokeCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }

    };

    /**
     * Holds each RemoteCode's timeout (the code itself posted with itself as token) and the
     * reconnect runnable after a disconnect.
     */
    private CallbackThread timeoutMonitor;
    private Handler.Callback timeoutCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }

    };

    /**
     * Receives the binder connect and disconnect callbacks so the ping and setClientInfo binder
     * calls run off the thread that delivered them.
     */
    private CallbackThread serviceWorker;
    private Handler.Callback workerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }

    };

    private Client client;

    /**
     * Counts disconnects since the last RemoteCode.execute, which resets it; at 3 or more,
     * automatic reconnect stops.
     */
    private volatile int disconnectCount = 0;
    /**
     * Sent to the service in the start Intent under the "onStartCommandReturn" extra.
     */
    private int startCommandFlags;
    /**
     * When non-null, it is pushed to the service after each successful connection.
     */
    private String debugServer = null;

    /**
     * Null means unset; once set, it is pushed as "idle.timespan" on each connection, and in
     * ensureServiceBound it chooses between error 602 (null or true) and 603 (false).
     */
    protected Boolean backgroundMode = null;

    // 绑定服务超时时间
    private long bindWaitMin = 20000L;
    /**
     * Both bounds are reloaded from Preferences each time ensureServiceBound has to wait, so the
     * stored values take effect from the next wait on.
     */
    private long bindWaitMax = 120000L;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The Interface ResultCallback.
     */
    public interface ResultCallback {

        /**
         * On result.
         *
         * @param result the result
         */
        public void onResult(ResultCode result);

    }

    /**
     * Result of starting the service.
     */
    public enum ResultCode {
        /**
         * startServiceWithCallback only reports Success or SystemError; no code path in this class
         * produces the Native* values.
         */
        Success,
        SystemError,
        NativeDownloadFailed,
        NativeUnzipFailed,
        NativeLoadFailed
    }


    /**
     * Instantiates a new WNS service host.
     *
     * @param c the client context info
     */
    public WnsServiceHost(Client c) {
        setClient(c);
        // The event thread's Messenger is later sent to the service in handleServiceConnected, so
        // the service's events arrive on this thread.
        eventNotifier = new CallbackThread("Wns.Event.Notifier", true, 10, eventCallback);
        serviceInvoker = new CallbackThread("Wns.Service.Invoker", true, 0, invokeCallback);
        timeoutMonitor = new CallbackThread("Wns.Timeout.Monitor", true, 0, timeoutCallback);
        serviceWorker = new CallbackThread("Wns.Service.Worker", true, 0, workerCallback);

        // Created after the threads but before any request can be scheduled; scheduleRemoteCode
        // and timeoutExpiredCodes lock on this set.
        pendingCodes = new HashSet<RemoteCode>();
    }

    /**
     * Each constant's label is what toString returns, so start and stop log lines show why the
     * connection changed.
     */
    private enum ConnectReason {

        UserCall("用户调用"),
        Restart("断开后重连"),
        Disconnect("服务主动断开"),
        ClientError("发生错误断开"),
        RemoteDead("服务挂了"),
        SystemFatal("服务启动失败");

        private String reason;

        ConnectReason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }

    }


    /**
     * Starting the component as well as binding to it lets the service keep running by Android's
     * rules after this host unbinds; any failure is only printed.
     */
    private void startWnsService() {
        try {
            ComponentName componentName = null;
            Intent intent = new Intent();
            WnsLog.v("WnsClient", "Service Prepared Flag = " + intent.getFlags());
            intent.putExtra("onStartCommandReturn", startCommandFlags);
            intent.setComponent(new ComponentName(AppContext.getContext(),
                    "com.tencent.wns.service.WnsMain"));
            componentName = AppContext.startService(intent);
            WnsLog.v("WnsClient", "Service Prepared as <" + componentName
                    + "> with flag = " + intent.getFlags());
            WnsLog.i("WnsClient", "Service prepared by startService(), and componentName is " +
                    componentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start service.
     *
     * @return true, if successful
     * @throws ThreadTimeoutException the thread timeout exception
     */
    public boolean startServiceUnsupported() throws ThreadException.ThreadTimeoutException {
        // The callback only logs that this entry point is not supported; the start itself still
        // runs as a user call.
        return startServiceWithCallback(false, new ResultCallback() {
            @Override
            public void onResult(ResultCode result) {
                WnsLogger.v("WnsClient", "THE startService(void) is NOT supported from Now");
            }
        });
    }

    /**
     * Start service.
     *
     * @param forceUpdate the force update
     * @param rcb         the rcb
     * @return true, if successful
     */
    public boolean startServiceWithCallback(boolean forceUpdate, ResultCallback rcb) {

        // Exceptions from the start are logged and counted as failure, so rcb always gets exactly
        // one result when it is non-null.
        boolean res = false;
        try {
            res = startServiceWithReason(ConnectReason.UserCall);
        } catch (Exception ex) {
            WnsLog.e("WnsClient", "startService(Reason.Restart) exception  :"
                    + ex.getMessage());
        }

        if (rcb != null) {
            rcb.onResult(res ? ResultCode.Success : ResultCode.SystemError);
        }

        return res;
    }


    /**
     * Start service with reason.
     *
     * @param reason the reason
     * @return true, if successful
     */
    private boolean startServiceWithReason(ConnectReason reason) {
        // The host lock also guards handleServiceConnected and handleServiceDisconnected, so a
        // start never interleaves with their processing of a bind result.
        synchronized (this) {
            WnsLog.w("WnsClient", "Service START for " + reason);

            if (connecting) {
                WnsLog.w("WnsClient", "I'm Connecting now, Take it Easy, Man?");
                return true;
            }
            restartOnDisconnect = true;


            // The component is started before binding so the bind attaches to a running service
            // rather than owning its lifetime alone.
            startWnsService();

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(AppContext.getContext(),
                    "com.tencent.wns.service.WnsMain"));
            // BIND_AUTO_CREATE creates the service if needed; false means the system refused the
            // bind, which is retried once after 100 ms.
            boolean res = AppContext.bindService(intent, this, Service.BIND_AUTO_CREATE);

            if (!res) {
                WnsLog.i("WnsClient", "bindService() first time failed!!");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Do Nothing!
                }
                res = AppContext.bindService(intent, this, Service.BIND_AUTO_CREATE);

                if (!res) {
                    WnsLog.i("WnsClient", "bindService() second time failed too!!");
                    // After two refused binds the service is stopped; the delayed fake callback
                    // below lets waiters learn of the failure.
                    stopServiceWithReason(ConnectReason.SystemFatal);
                    new Handler(AppContext.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            WnsLog.i("WnsClient", "bindService() twice failed , then inform the " +
                                    "client by called onServiceConnected()");
                            // A null binder makes asInterface return null, so the ping in
                            // handleServiceConnected throws, the catch stops the service as a
                            // client error, and bindLock is notified, waking ensureServiceBound
                            // early.
                            WnsServiceHost.this.onServiceConnected(new ComponentName(AppContext
                                    .getContext(), "com.tencent.wns.service.WnsMain"), null);
                        }
                    }, 200);
                    return false;
                }
            }

            WnsLog.i("WnsClient", "bindService() success!!");
            // res is true whenever this line is reached, so connecting is set for every successful
            // bind.
            if (res) {
                connecting = true;
            }
            return res;
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        serviceWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleServiceConnected(name, binder);
            }
        });
    }

    /**
     * Handshake order: ping, send client info and event Messenger, publish the binder, then push
     * debug and background settings; any failure unbinds and still wakes bindLock.
     */
    private void handleServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            try {
                WnsLog.e("WnsClient", "onServiceConnected, service=" + binder);
                // The bind has answered, so a new start must be allowed to bind again.
                if (connecting) {
                    connecting = false;
                }
                IWnsService boundService = IWnsService.Stub.asInterface(binder);
                if (boundService.ping() == false) {
                    WnsLog.w("WnsClient", "ping failed");
                    stopServiceWithReason(ConnectReason.ClientError);
                    synchronized (bindLock) {
                        bindLock.notifyAll();
                    }
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("ipc.client.info", getClient());
                bundle.putParcelable("ipc.client.notifier", eventNotifier.getMessenger());
                clientInfoResult = boundService.setClientInfo(bundle);
                // The binder is published before the clientInfoResult check, so onBinderReady sees
                // it even when the check then unbinds it.
                service = boundService;
                onBinderReady(service);

                if (clientInfoResult == Integer.MIN_VALUE) {
                    stopServiceWithReason(ConnectReason.ClientError);
                    synchronized (bindLock) {
                        bindLock.notifyAll();
                    }
                    return;
                }
                // set new ip or port provided from debug cmdline
                if (debugServer != null) {
                    WnsLog.i("WnsClient", "Set Debug Server => " + debugServer);
                    service.setExtraParams("wns.debug.ip", debugServer);
                }
                // setExtraParams is asynchronous; its task runs on the invoker thread and finds
                // the service already set.
                if (backgroundMode != null) {
                    WnsLog.i("WnsClient", "Set background => " + backgroundMode);
                    setExtraParams("idle.timespan",
                            String.valueOf(backgroundMode));
                }
            } catch (Exception e) {
                // Any RemoteException or NullPointerException during the handshake lands here and
                // leaves service null, so waiters see a failed bind.
                stopServiceWithReason(ConnectReason.ClientError);
            }

            if (service != null) {
                WnsLog.e("WnsClient", "onServiceConnected got a binder");
            }
            // Wakes ensureServiceBound right away instead of after its 20 s wait, whether the
            // handshake worked or not.
            synchronized (bindLock) {
                bindLock.notifyAll();
            }
        }
    }

    private void stopServiceWithReason(ConnectReason reason) {

        synchronized (this) {
            try {
                WnsLog.w("WnsClient", "Service STOP for " + reason);

                stopAndUnbindService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not synchronized itself; ensureServiceBound calls it directly, outside the host lock,
     * between bind attempts.
     */
    private void stopAndUnbindService() {
        WnsLog.w("WnsClient", "stopAndUnbindService now");
        // Clearing connecting lets the next startServiceWithReason bind again instead of returning
        // early.
        connecting = false;

        try {
            AppContext.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(new ComponentName(AppContext.getContext(),
                    "com.tencent.wns.service.WnsMain"));
            // Unbinding alone would leave the started component running, so it is also stopped.
            AppContext.stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        service = null;
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        serviceWorker.getHandler().post(new Runnable() {

            @Override
            public void run() {
                handleServiceDisconnected(name);
            }
        });
    }

    /**
     * Runs on the worker thread; the binder is dropped at once, and the reconnect is left to the
     * timeout thread.
     */
    private void handleServiceDisconnected(ComponentName name) {
        synchronized (this) {
            disconnectCount++;
            stopServiceWithReason(ConnectReason.Disconnect);
            // restartOnDisconnect is set by each start, so the reconnect is scheduled unless
            // something has cleared the flag since then.
            if (restartOnDisconnect) {
                // Posted at the front so sent codes fail before any pending timeouts; the 500 ms
                // pause gives the system time before binding again.
                timeoutMonitor.getHandler().postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // Requests already handed to the dead binder get result 528 now instead of
                        // waiting for their full timeout.
                        timeoutExpiredCodes();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        // Example: three disconnects with no request in between give counts 1, 2
                        // and 3, so only the first two reconnect; the next execute resets the
                        // count and ensureServiceBound binds again on demand.
                        if (disconnectCount < 3) {
                            try {
                                // restart service
                                startServiceWithReason(ConnectReason.Restart);
                            } catch (Exception ex) {
                                WnsLog.e("WnsClient", "startService(Reason.Restart) exception" +
                                        "  :" + ex.getMessage());

                            }
                        }
                    }
                });
            }
        }
    }



    /**
     * Checks if is service bound.
     *
     * @return true, if is service bound
     */
    public boolean isServiceBound() {
        return service != null;
    }

    /**
     * Ensure service bound.
     *
     * @return the wns service
     */
    public IWnsService ensureServiceBound() {
        // Blocks the calling thread, normally the invoker, until a binder is ready or the
        // escalating wait below gives up; when a binder already exists it returns it without
        // reporting.
        if (service == null) {
            // The first round uses the field's value from before the Preferences reload below,
            // 20000 ms on the first call.
            long waitTime = bindWaitMin;
            long fistTime = System.currentTimeMillis();
            int times = 100;
            bindWaitMin = Preferences.getLong("BindWaitTimeMin", 20000L);
            bindWaitMax = Preferences.getLong("BindWaitTimeMax", 120000L);
            boolean started = false;
            long lastWaitTime = waitTime;
            // Each pass starts or rejoins a bind and waits up to 20 s; waitTime counts down the
            // current round, and each new round is 20 s longer than the last.
            while (service == null && times-- > 0) {
                try {
                    // The countdown only runs after a bind was started; a refused start just
                    // sleeps 1 s and tries again without spending the round.
                    if (started) {
                        waitTime -= 20000L;
                        if (waitTime <= 0) {
                            // With defaults (20000 and 120000) the rounds are 20, 40, 60, 80, 100
                            // and 120 s, with an unbind between rounds, so it gives up after 21
                            // full waits, about 420 s, unless notifications end waits early.
                            if (lastWaitTime >= bindWaitMax && bindWaitMax >= bindWaitMin) {
                                WnsLog.w("WnsClient",
                                        "wns start service fail !! wait monitor to notify user");
                                // wns start service fail !! wait monitor to notify user
                                stopServiceWithReason(ConnectReason.SystemFatal);
                                break;
                            }
                            WnsLog.w("WnsClient", "stop and unbind service ,wait time = " +
                                    lastWaitTime);
                            stopAndUnbindService();
                            // A fresh bind follows, since stopAndUnbindService cleared connecting.
                            lastWaitTime = lastWaitTime + 20000L;
                            waitTime = lastWaitTime;
                        }
                    }
                    // While a bind is still pending, connecting makes this return true at once, so
                    // the loop just waits again.
                    started = startServiceWithReason(ConnectReason.Restart);
                    if (started) {
                        synchronized (bindLock) {
                            try {
                                // Checked under bindLock because the connect handler notifies
                                // under the same lock; a binder published before this check skips
                                // the wait.
                                if (service == null) {
                                    bindLock.wait(20000L);
                                }
                            } catch (InterruptedException e) {
                                // Do Nothing!
                            }
                        }
                    } else {
                        SystemClock.sleep(1000);
                    }
                } catch (Exception ex) {
                    WnsLog.e("WnsClient", "startService(Reason.Restart) exception  :" + ex
                            .getMessage());

                    // A start that throws backs off 5 s before the next pass.
                    SystemClock.sleep(5000);
                }

            }
            // The report below is sent after every wait, including a successful one, where errCode
            // is 0.
            long lastTime = System.currentTimeMillis();

            // The id sent is the key of the last entry in the map's iteration order, or 10000 when
            // no binder or accounts are available.
            Map<Long, String> accounts = getLoginedAccounts();
            long wid = 10000L;
            if (accounts != null) {
                for (Map.Entry<Long, String> entry : accounts.entrySet()) {
                    wid = entry.getKey();
                }
            }

            ReportRecord record = AccessCollector.getInstance().newReport();
            record.put(4, wid);
            record.put(0, "wns.bind.fail");
            record.put(5, lastTime - fistTime);
            Boolean background = backgroundMode;
            // A failed wait reports 602 when background mode is unset or true and 603 when it is
            // false; a successful one reports 0.
            int errCode = service == null ? (background == null || background == true) ? 602
                    : 603 : 0;
            record.put(2, errCode);
            AccessCollector.getInstance().report(record);
            WnsLog.i("WnsClient", "wns.bind.fail report to mm , " + "errCode = " + errCode);
        }
        return service;
    }


    /**
     * Post to invoker.
     *
     * @param r the r
     */
    protected void postToInvoker(Runnable r) {
        // Tasks run in the order they are posted, on the invoker thread.
        serviceInvoker.getHandler().post(r);
    }


    /**
     * The Class RemoteTask.
     */
    protected abstract class RemoteTask implements Runnable {

        /**
         * A dead remote process clears the binder and retries the same task at once, so its
         * ensureServiceBound call binds a fresh service; other remote errors are only logged.
         */
        @Override
        public void run() {
            try {
                doInvoke();
            } catch (DeadObjectException e) {
                // If the process hosting the remote object has gone away,
                // the remote method will
                // fail with this exception. You can catch this exception if you
                // would like to
                // take special action,
                stopServiceWithReason(ConnectReason.RemoteDead);
                run();
            } catch (RemoteException e) {
                WnsLog.e("WnsClient", "Remote Code Exception : ", e);
            }
        }


        /**
         * Runs on the invoker thread and may block there while the service is bound.
         */
        public abstract void doInvoke() throws RemoteException;
    }

    /**
     * Codes that have been executed and not yet finished or timed out; each is also posted as its
     * own timeout on the timeout thread.
     */
    private HashSet<RemoteCode> pendingCodes;


    /**
     * The Class RemoteCode.
     */
    protected class RemoteCode extends IRemoteCallback.Stub implements Runnable {

        /**
         * Makes the result callback and the timeout mutually exclusive, so a request never gets
         * both a bundle result and the 528 timeout code at once.
         */
        private Object lock = new Object();
        private int cmd;
        private BaseArgs request;
        private TransferCallbacks.Callback responseHandler;
        /**
         * Milliseconds from execute until run fails the request; a value of 1 or less schedules no
         * timeout.
         */
        private long timeout = 1000 * 150;
        /**
         * Written under synchronized(this) in setFinished and read under it in isFinished.
         */
        protected volatile boolean finished = false;
        /**
         * Cleared just before the binder call and set after it returns; timeoutExpiredCodes only
         * fails codes whose flag is set.
         */
        protected volatile boolean sending = false;

        /**
         * Instantiates a new remote code.
         *
         * @param cmd     the cmd
         * @param request the request
         * @param rh      the rh
         * @param timeout the timeout
         */
        public RemoteCode(int cmd, BaseArgs request, TransferCallbacks.Callback rh, long timeout) {
            setCmd(cmd);
            setRequest(request);
            setResponseHandler(rh);
            setTimeout(timeout);
            setFinished(false);
        }

        /**
         * Instantiates a new remote code.
         *
         * @param cmd     the cmd
         * @param request the request
         * @param rh      the rh
         */
        public RemoteCode(int cmd, BaseArgs request, TransferCallbacks.Callback rh) {
            this(cmd, request, rh, 1000 * 150);
        }

        /**
         * Release some outer references
         */
        protected void releaseRefs() {
            // References are dropped only after completion, so a code still waiting keeps its
            // request and handler.
            if (finished) {
                request = null;
                responseHandler = null;
            }
        }

        /**
         * Execute.
         */
        public void execute() {
            // A new request re-enables automatic reconnect after earlier disconnects.
            disconnectCount = 0; // force reset disconnect count
            // The timeout starts before the task is queued, so the bind wait and the queue delay
            // count against it.
            scheduleRemoteCode(this); // for timeout operation;
            postToInvoker(new RemoteTask() {
                @Override
                public void doInvoke() throws RemoteException {
                    // A request that timed out while queued is not sent.
                    if (isFinished() == true) {
                        return;
                    }
                    IWnsService service = ensureServiceBound();
                    if (service != null) {
                        final BaseArgs request = getRequest();
                        if (request != null) {
                            setSending(false);
                            service.invoke(cmd, request.toBundle(), RemoteCode.this);
                            setSending(true);
                        }
                    } else {
                        timeoutMonitor.getHandler().removeCallbacks(this, this);
                        // When no binder could be bound, the code fails at once through run(),
                        // which reports 528 and marks it finished.
                        RemoteCode.this.run();
                    }
                }
            });
        }


        /**
         * Called by the service through the binder; exceptions are logged here so they do not go
         * back across the binder.
         */
        @Override
        public void onRemoteCallback(Bundle data) throws RemoteException {
            try {
                synchronized (lock) {
                    // Results that arrive after a timeout or after release are dropped.
                    if (responseHandler == null || isFinished()) {
                        return;
                    }
                    if (data == null)
                        data = new Bundle();
                    // call responseHandler.onResultBundle returns finished
                    setFinished(responseHandler.onResultBundle(request, data));
                }
            } catch (Exception e) {
                WnsLog.e("Binder", "Remote Exception Protection : ", e);
            }
        }

        /**
         * Posted as the timeout and called directly when a request cannot be sent or its service
         * disconnects; it reports 528 once and then marks the code finished.
         */
        @Override
        public void run() {
            synchronized (lock) {
                if (responseHandler == null || isFinished()) {
                    return;
                }
                // After release the request is null, so no result code is delivered; the code is
                // still marked finished.
                if (request != null) {
                    responseHandler.onResultCode(request, 528);
                }
                setFinished(true);
            }
        }

        /**
         * Gets the request.
         *
         * @return the request
         */
        public final BaseArgs getRequest() {
            return request;
        }

        /**
         * Sets the request.
         *
         * @param request the new request
         */
        public final void setRequest(BaseArgs request) {
            this.request = request;
        }

        /**
         * Sets the response handler.
         *
         * @param responseHandler the new response handler
         */
        public final void setResponseHandler(TransferCallbacks.Callback responseHandler) {
            this.responseHandler = responseHandler;
        }

        /**
         * Sets the cmd.
         *
         * @param cmd the new cmd
         */
        public final void setCmd(int cmd) {
            this.cmd = cmd;
        }

        /**
         * Only takes effect if set before execute, since scheduleRemoteCode reads it once.
         */
        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public long getTimeout() {
            return this.timeout;
        }

        /**
         * Whether the request has finished or not.
         *
         * @return true if finished.
         */
        public boolean isFinished() {
            // Uses the code's own monitor, not lock, so callers already holding lock can still
            // read the flag.
            synchronized (this) {
                return finished;
            }
        }

        /**
         * Set the request to finished, or not finished.
         *
         * @param finished true to mark the request finished
         */
        public void setFinished(boolean finished) {
            // Repeated calls with the same value do nothing, so unscheduling happens once per
            // completion.
            if (this.finished == finished) {
                return;
            }
            synchronized (this) {
                this.finished = finished;
            }
            // finished is already set here, so releaseRefs in unscheduleRemoteCode drops the
            // request and handler.
            if (finished) {
                unscheduleRemoteCode(this);
            }
        }

        /**
         * Whether the request has been already sent or not.
         *
         * @return true if the request has been sent
         */

        public boolean isSending() {
            return sending;
        }

        public void setSending(boolean sending) {
            this.sending = sending;
        }
    }

    private void scheduleRemoteCode(RemoteCode code) {
        // postAtTime uses the uptime clock and the code as its own token, so unscheduleRemoteCode
        // can cancel exactly this callback.
        if (code.getTimeout() > 1) {
            timeoutMonitor.getHandler().postAtTime(code, code, SystemClock.uptimeMillis() + code
                    .getTimeout());
        }
        synchronized (pendingCodes) {
            pendingCodes.add(code);
        }
    }

    /**
     * Remove from scheduled set and timeout processing.
     *
     * @param code
     */
    private void unscheduleRemoteCode(RemoteCode code) {
        // The timeout is removed and the code forgotten under the same lock that
        // timeoutExpiredCodes uses to collect codes.
        synchronized (pendingCodes) {
            timeoutMonitor.getHandler().removeCallbacks(code, code);
            pendingCodes.remove(code);
            code.releaseRefs();
        }
    }

    /**
     * Time out all currently expired codes.
     */
    private void timeoutExpiredCodes() {
        // Find timeout remote codes
        Set<RemoteCode> timeoutCodes;
        // Only codes whose binder call has returned are removed; unsent codes stay pending and are
        // still sent once a new binder exists.
        synchronized (pendingCodes) {
            timeoutCodes = new HashSet<RemoteCode>();
            Iterator<RemoteCode> it = pendingCodes.iterator();
            while (it.hasNext()) {
                RemoteCode code = it.next();
                if (code.isSending()) {
                    timeoutCodes.add(code);
                    it.remove();
                }
            }
        }

        // Time out those direct codes
        Iterator<RemoteCode> itExpired = timeoutCodes.iterator();
        // Runs outside the pendingCodes lock; run() calls setFinished, which takes that lock again
        // to unschedule.
        while (itExpired.hasNext()) {
            RemoteCode code = itExpired.next();
            timeoutMonitor.getHandler().removeCallbacks(code, code);
            code.run();
        }
    }


    /**
     * 协议请求
     *
     * @param request 请求内容
     * @param rh      结果回调
     */
    public void sendRequest(BaseArgs.TransferArgs request, TransferCallbacks.QueryCallback rh) {
        // The code gets 90 s more than the request's own timeout, e.g. 30000 ms becomes 120000 ms
        // before 528 is reported.
        new RemoteCode(5, request, rh, request.getTimeout() + 1000L * 90)
                .execute();
    }


    /**
     * Get logined accounts.
     *
     * @return the logined accounts
     */ 
    public Map<Long, String> getLoginedAccounts() {
        // Returns null when no binder exists, or when the call throws a RemoteException or
        // ClassCastException; it never waits for a bind.
        if (isServiceBound()) {
            try {
                return service.getLoginedAccounts();
            } catch (RemoteException e) {
            } catch (ClassCastException e) {
                WnsLog.e("WnsClient", "Cannot use the Map", e);
            }
        }
        return null;
    }

    /**
     * Set extra parameters to WNS service
     *
     * @param key
     * @param value
     */ 
    public void setExtraParams(final String key, final String value) {
        // Runs later on the invoker thread and may wait for a bind there; if no binder is
        // obtained, the value is dropped.
        postToInvoker(new RemoteTask() {
            @Override
            public void doInvoke() throws RemoteException {
                IWnsService svc = ensureServiceBound();
                if (svc != null) {
                    svc.setExtraParams(key, value);
                }
            }
        });
    }

    /**
     * Gets the client.
     *
     * @return the client
     */
    public Client getClient() {
        // Sent to the service as a Parcelable during each connection handshake.
        return client;
    }

    /**
     * Sets the client. Client must be set before service is started.
     *
     * @param clientInfo the new client
     */
    public void setClient(Client clientInfo) {
        this.client = clientInfo;
    }

    /**
     * 调试模式下强制指定连接IP
     *
     * @param ipPort
     */ 
    public void setDebugServer(String ipPort) {
        // Sent under the "wns.debug.ip" key in each later connection handshake.
        this.debugServer = ipPort;
    }

    /**
     * Returns 0 when no binder exists or the remote call fails.
     */
    public long getWid() {
        if (isServiceBound()) {
            try {
                return service.getWid();
            } catch (RemoteException e) {
            }
        }
        return 0L;
    }

    /**
     * Called on the worker thread while the host lock is held, before the client-info result is
     * checked.
     */
    protected void onBinderReady(IInterface binder) {
    }

    /**
     * 上报推送
     */
    public void reportPushItems(ArrayList<PushInfo> pushItems) {
        // Null or empty lists produce no encoding and no remote call.
        if (pushItems == null || pushItems.isEmpty()) {
            return;
        }

        // Each PushInfo is copied field by field into a ReportItem, in list order, for the encoded
        // batch.
        ArrayList<ReportItem> items = new ArrayList<ReportItem>();
        for (PushInfo i : pushItems) {
            ReportItem item = new ReportItem();

            item.reportType = i.reportType;
            item.pushId = i.pushId;
            item.sendTime = i.sendTime;
            item.clientTime = i.clientTime;
            item.tag = i.tag;
            item.platform = i.platform;
            item.blockedReason = i.blockedReason;

            items.add(item);
        }

        ReportBatch batch = new ReportBatch();
        batch.setReports(items);
        // An encoding that comes back null or empty is not sent.
        byte[] bytes = WupTool.encode(batch);
        if (bytes != null && bytes.length != 0) {
            // Unlike requests, this never waits for a bind; without a binder the batch is dropped
            // and not kept for later.
            if (!isServiceBound()) {
                return;
            }
            try {
                service.reportPush(bytes);
            } catch (RemoteException e) {
                WnsLog.e("WnsClient", "getthirdexpirein", e);
            }
        }
    }
}
