/*
 * Describes a request as a Parcelable so it can cross process boundaries; callers set the public
 * fields directly and add headers through addHeader. Only command, payload, extra, headers and
 * playStatus are written to the parcel, so every other field comes back with its declared default
 * on the reading side. writeToParcel and readFromParcel must keep the same order and markers.
 */
package com.tencent.qqmusic.module.common.connect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

public class RequestMsg implements Parcelable {

    public String command;

    public String payload;

    public String tag;

    public PlayStatus playStatus = null;

    public boolean cancelled = false;

    public boolean retry = false;

    public long downloadSize = 0;

    public boolean background = false;

    public boolean streamMode = false;

    public boolean urgent = false;

    public int priority = 0;

    public long startTime = 0;

    public boolean enabled = true;

    public int mode = 2;

    public int sessionId = -1;

    public int requestId = -1;

    /**
     * Each request gets its own ConnectConfig rather than the shared DEFAULT, so changing it
     * affects only this request.
     */
    public ConnectConfig config = ConnectConfig.create();

    /**
     * Within this class it is assigned only by readFromParcel, so getExtra returns null for a
     * request built from a command string.
     */
    private Bundle extra;

    public HashMap<String, String> headers;

    public RequestMsg(String command) {
        this.command = command;
    }

    public RequestMsg(Parcel in) {
        command = null;
        readFromParcel(in);
    }

    /**
     * The map is created on first use, and adding a name that is already present replaces its
     * value.
     */
    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }

    /**
     * A download request's command is its URL.
     */
    public String getUrl() {
        return command;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getCommand() {
        return command;
    }

    public Bundle getExtra() {
        return extra;
    }

    public static class PlayStatus implements Parcelable {

        public boolean playing;
        public int position;
        public int duration;
        public int volume;

        public PlayStatus(Parcel in) {
            readFromParcel(in);
        }

        public PlayStatus() {
        }

        public static final Creator<PlayStatus> CREATOR = new Creator<PlayStatus>() {

            @Override
            public PlayStatus[] newArray(int size) {
                return new PlayStatus[size];
            }

            @Override
            public PlayStatus createFromParcel(Parcel source) {
                return new PlayStatus(source);
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // playing is sent as an int, 1 for true and 0 for false, and readFromParcel treats
            // only 1 as true.
            if (playing) {
                dest.writeInt(1);
            } else {
                dest.writeInt(0);
            }
            dest.writeInt(position);
            dest.writeInt(duration);
            dest.writeInt(volume);
        }

        public void readFromParcel(Parcel in) {
            playing = in.readInt() == 1;
            position = in.readInt();
            duration = in.readInt();
            volume = in.readInt();
        }

    }

    public static final Creator<RequestMsg> CREATOR = new Creator<RequestMsg>() {

        @Override
        public RequestMsg[] newArray(int size) {
            return new RequestMsg[size];
        }

        @Override
        public RequestMsg createFromParcel(Parcel source) {
            return new RequestMsg(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is command, payload, an extra marker (0 followed by the Bundle, or -1 for
        // none), a header count or -1 for none, each name and value pair, and then playStatus.
        dest.writeString(command);
        dest.writeString(payload);
        if (extra != null) {
            dest.writeInt(0);
            dest.writeBundle(extra);
        } else {
            dest.writeInt(-1);
        }

        if (headers != null) {
            // For example, a single header A=1 writes 1, then "A", then "1".
            dest.writeInt(headers.size());
            Iterator<String> keys = headers.keySet().iterator();
            while (keys.hasNext()) {
                String name = keys.next();
                dest.writeString(name);
                dest.writeString(headers.get(name));
            }
        } else {
            dest.writeInt(-1);
        }

        // writeParcelable writes a null marker when playStatus is null, and readParcelable then
        // returns null.
        dest.writeParcelable(playStatus, flags);
    }

    public void readFromParcel(Parcel in) {
        command = in.readString();
        payload = in.readString();
        try {
            if (in.readInt() == 0) {
                extra = in.readBundle();
            }
        } catch (Exception e) {

        }
        try {
            // The map is replaced before the count is read, so a request written with no headers
            // (-1) or with zero headers comes back with an empty map, not null.
            headers = new HashMap<String, String>();
            int size = in.readInt();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String key = in.readString();
                    String value = in.readString();
                    headers.put(key, value);
                }
            }
        } catch (Exception e) {

        }
        // PlayStatus's class loader is passed so the reader can find its CREATOR.
        playStatus = in.readParcelable(PlayStatus.class.getClassLoader());
    }
}
