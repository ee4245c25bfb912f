/*
 * Carries the outcome of one download between the downloader and its listeners, and can cross
 * process boundaries as an Android Parcelable. The job owns three nested parts: Status for the
 * outcome and error code, Timing for the time bounds, and Content for response details and phase
 * times. Each part is created up front, so a new job never returns null from those getters. Only
 * part of the state is parcelled. The job writes its url and path, then each part through its own
 * writeToParcel, then two strings, and the Parcel constructor reads them back in that same order.
 * The report, extra message and size log stay in the local process.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

final public class DownloadJob implements Parcelable {
    private String mUrl;
    private String mPath;
    private Status status = new Status();
    private Timing timing = new Timing();
    private Content content = new Content();
    /**
     * Lazily created by getOrCreateReport or set directly; it is not written to the Parcel, so an
     * unparcelled job has no report.
     */
    private DownloadError report;
    private String descInfo;
    private String extraMessage = null;
    private String detailDownloadInfo;
    /**
     * Public and not parcelled; in this class only toString reads it.
     */
    public String sizeLog = null;

    /**
     * Reads values in the order writeToParcel wrote them, and changing one side without the other
     * misaligns every later value. A null source gives a job with no url and default parts,
     * without the empty-url check of the other constructor.
     */
    public DownloadJob(Parcel source) {
        if (source == null)
            return;
        mUrl = source.readString();
        mPath = source.readString();
        status = Status.CREATOR.createFromParcel(source);
        timing = Timing.CREATOR.createFromParcel(source);
        content = Content.CREATOR.createFromParcel(source);
        descInfo = source.readString();
        detailDownloadInfo = source.readString();
    }

    /**
     * Rejects a null or empty url, so every job built here has one; the path and the other strings
     * start out null.
     */
    public DownloadJob(String url) {
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("empty url!");
        mUrl = url;
    }

    public final String getUrl() {
        return mUrl;
    }

    public String getPath() {
        return mPath;
    }

    public final void setPath(String path) {
        mPath = path;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public final void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public String getDetailDownloadInfo() {
        return detailDownloadInfo;
    }

    public Status getStatus() {
        return status;
    }

    public Timing getTiming() {
        return timing;
    }

    public Content getContent() {
        return content;
    }

    public DownloadError getReport() {
        return report;
    }

    public final void setReport(DownloadError report) {
        this.report = report;
    }

    /**
     * Creates the report at most once and then keeps returning the same instance, so callers can
     * fill it in across several steps.
     */
    public final DownloadError getOrCreateReport() {
        if (report == null) {
            report = new DownloadError();
        }
        return report;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String message) {
        extraMessage = message;
    }

    /**
     * Returns the three parts to their defaults in place, keeping the same objects; url, path, the
     * description strings and the report are left as they are.
     */
    public void reset() {
        status.reset();
        timing.reset();
        content.reset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null)
            return;
        dest.writeString(mUrl);
        dest.writeString(mPath);
        // nested parts are read back through their CREATORs, so no class name is written
        status.writeToParcel(dest, 0);
        timing.writeToParcel(dest, 0);
        content.writeToParcel(dest, 0);
        dest.writeString(descInfo);
        dest.writeString(detailDownloadInfo);
    }

    @Override
    public String toString() {
        // Labels differ from the field names (timing prints as mProcess) and include fields that
        // are not parcelled, such as the report and the size log.
        return "DownloadResult{"
                + "mUrl=" + "'" + mUrl + "'"
                + ", mPath=" + "'" + mPath + "'"
                + ", mStatus=" + status
                + ", mProcess=" + timing
                + ", mContent=" + content
                + ", mReport=" + report
                + ", mDescInfo=" + "'" + descInfo + "'"
                + ", mDetailDownloadInfo=" + "'" + detailDownloadInfo + "'"
                + ", mExtraMessage=" + "'" + extraMessage + "'"
                + ", mSizeLog=" + "'" + sizeLog + "'"
                + '}';
    }

    public final static Parcelable.Creator<DownloadJob> CREATOR = new Parcelable.Creator<DownloadJob>() {
        @Override
        public DownloadJob createFromParcel(Parcel source) {
            return new DownloadJob(source);
        }

        @Override
        public DownloadJob[] newArray(int size) {
            return new DownloadJob[size];
        }
    };

    /**
     * Starts as failed with error code 1, so a job that nobody marks as succeeded reads as a
     * failure.
     */
    final static public class Status implements Parcelable {
        // state: 1 = succeeded, 2 = failed, 3 = canceled
        public int state = 2;
        // errorCode 4 marks a failure caused by an exception
        public int errorCode = 1;
        /**
         * Not parcelled, so after a round trip it is null even when errorCode is 4.
         */
        public Throwable exception = null;
        public int httpStatus = 0;

        public Status() {

        }

        public Status(Parcel source) {
            if (source == null)
                return;
            state = source.readInt();
            errorCode = source.readInt();
            httpStatus = source.readInt();
        }

        public final void reset() {
            state = 2;
            errorCode = 1;
            exception = null;
            httpStatus = 0;
        }

        /**
         * Leaves errorCode as it was; getErrorCode hides the old value by returning 0 whenever
         * state is not 2.
         */
        public final void setSucceed() {
            state = 1;
        }

        public boolean isSucceed() {
            return state == 1;
        }

        public final void setFailed(int code) {
            state = 2;
            errorCode = code;
        }

        public boolean isFailed() {
            return state == 2;
        }

        /**
         * Stores the cause; the int overload of setFailed does not clear an exception stored here
         * earlier.
         */
        public final void setFailed(Throwable err) {
            state = 2;
            errorCode = 4;
            exception = err;
        }

        /**
         * Example: after setFailed(7) this returns 7; after a later setSucceed it returns 0,
         * although errorCode still holds 7.
         */
        public int getErrorCode() {
            return isFailed() ? errorCode : 0;
        }

        public final boolean isCanceled() {
            return state == 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null)
                return;
            // Three ints in this order; the Parcel constructor reads state, errorCode and
            // httpStatus back the same way.
            dest.writeInt(state);
            dest.writeInt(errorCode);
            dest.writeInt(httpStatus);
        }

        public final static Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel source) {
                return new Status(source);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };
    }

    /**
     * Time bounds of the download as raw longs, in whatever unit the caller passes to setTimes.
     */
    final static public class Timing implements Parcelable {
        public long startTime;
        public long endTime;
        public long duration;

        Timing() {

        }

        public Timing(Parcel source) {
            if (source == null)
                return;
            startTime = source.readLong();
            endTime = source.readLong();
            duration = source.readLong();
        }

        /**
         * Derives duration as end minus start, so start 1000 and end 1750 give 750; a pair with
         * end before start yields a negative duration.
         */
        public void setTimes(long start, long end) {
            this.startTime = start;
            this.endTime = end;
            this.duration = end - start;
        }

        public void reset() {
            startTime = 0;
            endTime = 0;
            duration = 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null)
                return;
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeLong(duration);
        }

        public static final Parcelable.Creator<Timing> CREATOR = new Parcelable.Creator<Timing>() {
            @Override
            public Timing createFromParcel(Parcel source) {
                return new Timing(source);
            }

            @Override
            public Timing[] newArray(int size) {
                return new Timing[size];
            }
        };
    }

    /**
     * Response details and per-phase times. serverName, lastModified, payload, bytesReceived and
     * bytesTotal are not written to the Parcel, so they come back as defaults after a round trip.
     */
    final static public class Content implements Parcelable {
        public String type;
        public String address;
        public String serverName;
        public long lastModified;
        public long waitTime;
        public long prepareTime;
        public long totalTime;
        public boolean httpDns;
        public Object payload;
        public long bytesReceived;
        public long bytesTotal;
        public String clientIp;
        public String refer;
        public int concurrency = 0;

        Content() {
        }

        /**
         * Sets totalTime to -1, whereas a freshly built Content has 0. serverName, lastModified
         * and the byte counters are not touched here.
         */
        public void reset() {
            type = null;
            address = null;
            waitTime = 0;
            prepareTime = 0;
            totalTime = -1;
            httpDns = false;
            payload = null;
            clientIp = null;
            refer = null;
            concurrency = 0;
        }

        /**
         * Reads the nine parcelled values in the order writeToParcel writes them.
         */
        public Content(Parcel source) {
            if (source == null)
                return;
            type = source.readString();
            address = source.readString();
            waitTime = source.readLong();
            prepareTime = source.readLong();
            totalTime = source.readLong();
            httpDns = source.readInt() == 1;
            clientIp = source.readString();
            refer = source.readString();
            concurrency = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null)
                return;
            dest.writeString(type);
            dest.writeString(address);
            dest.writeLong(waitTime);
            dest.writeLong(prepareTime);
            dest.writeLong(totalTime);
            // The boolean travels as an int, 1 for true and 0 for false, matching the == 1 test on
            // read.
            dest.writeInt(httpDns ? 1 : 0);
            dest.writeString(clientIp);
            dest.writeString(refer);
            dest.writeInt(concurrency);
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
