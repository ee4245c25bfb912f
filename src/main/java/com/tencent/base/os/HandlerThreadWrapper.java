/*
 * Owns a HandlerThread and a Handler on its looper, optionally wrapped in a Messenger, and routes
 * each message that Handler receives to a replaceable Handler.Callback. The constructor sets the
 * name, messenger flag, priority and callback before calling start, because start reads them when
 * it creates the thread. getHandler and getMessenger call start each time. While the thread is
 * alive, this rebuilds a missing Handler or Messenger.
 */
package com.tencent.base.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

import com.tencent.wns.log.WnsLogger;

public class HandlerThreadWrapper implements Handler.Callback {

    private boolean messengerEnabled;
    private HandlerThread thread;
    private Handler handler;
    private Messenger messenger;
    private String name;
    private int priority = Process.THREAD_PRIORITY_DEFAULT;

    private Handler.Callback callback;

    public HandlerThreadWrapper(String name, boolean enableMessenger, int priority, Handler.Callback callback) {
        setName(name);
        setMessengerEnabled(enableMessenger);
        setPriority(priority);
        setCallback(callback);

        start();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Read into a local so a concurrent setCallback(null) cannot clear it between the check
        // and the call; with no callback the message is reported as unhandled.
        Handler.Callback callback = this.callback;
        if (callback != null) {
            return callback.handleMessage(msg);
        }

        return false;
    }

    /**
     * Returns at once when the thread is alive and the Handler exists, plus the Messenger if it is
     * enabled. A thread that has already finished cannot be started again: the
     * IllegalThreadStateException is logged and no new Handler is made.
     */
    protected synchronized void start() {
        if (thread != null && thread.isAlive() && handler != null && (! messengerEnabled || messenger != null)) {
            return;
        }

        if(thread == null){
            thread = new HandlerThread(getName(), getPriority());
        }
        if (! thread.isAlive()) {
            try {
                thread.start();
            } catch(IllegalThreadStateException e) {
                WnsLogger.errorWithThrowable("HandlerThreadEx", "thread start", e);
            }
        }
        if (thread.isAlive()) {
            handler = new Handler(thread.getLooper(), this);
        }
        if(messengerEnabled && handler != null){
            messenger = new Messenger(handler);
        }
    }

    public Handler getHandler() {
        start();
        return handler;
    }

    public Messenger getMessenger() {
        start();
        return messenger;
    }

    protected void setMessengerEnabled(boolean enable) {
        messengerEnabled = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (thread != null && thread.isAlive()) {
            thread.setName(name);
        }
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Only read when the thread is created, so a change after start does not affect the running
     * thread.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }
}
