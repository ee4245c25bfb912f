/*
 * Contract for the client's link to the service. Requests go out by command name, and their
 * results come back through a QueryCallback. Push messages are routed to callbacks registered per
 * command, and each added StateListener receives the old and new State on every transition.
 * Callers also start the link with connect, toggle auto-reconnect, obtain HttpConnection
 * instances, and report events, errors and received push items; setBindCallback supplies a
 * receiver for an Android IInterface.
 */
package com.tencent.wns.client.http;

import android.os.IInterface;

import com.tencent.wns.data.PushInfo;
import com.tencent.wns.ipc.TransferCallbacks;

import java.net.MalformedURLException;
import java.util.ArrayList;

public interface WnsConnection {
    public enum State {
        Disconnected("Disconnected"),
        NeedAuthWifi("NeedAuthWifi"),
        Connecting("Connecting"),
        Connected("Connected");

        private String name;

        private State(String name) {
            this.name = name;
        }

        /**
         * Returns the label passed to the constructor, which matches each constant's own name, so
         * the printed form equals name().
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public interface StateListener {
        public void onStateChanged(State oldState, State newState);
    }

    public int sendRequest(String cmd, int wnsUin, String reqKey, byte[] appResponse, int userType, TransferCallbacks.QueryCallback callback);
    public void reportEvent(String eventId, int value);
    public int sendRequestDefault(String serviceCmd, int seq, String devInfo, byte[] data, TransferCallbacks.QueryCallback callback);
    public void addStateListener(StateListener stateListener);
    public void registerPushListener(String cmd, TransferCallbacks.ArgsCallback callback);
    public void connect();
    public void setAutoReconnect(boolean enable);
    public HttpConnection createHttpConnection(int type, String cgi, String cmd) throws MalformedURLException;
    public long getWid();
    public void reportError(int requestCode, String serviceCmd);
    public void reportPushItems(ArrayList<PushInfo> pushInfos);
    public void setBindCallback(BindCallback callback);

    public interface BindCallback {
        void onBind(IInterface service);
    }
}
