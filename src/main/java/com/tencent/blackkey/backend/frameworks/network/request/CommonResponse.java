/*
 * Parcelable response record passed between processes: it carries the request id, status and error
 * codes, error text, the raw body bytes, optional extras and headers, and an optional
 * ModuleResponse. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, with an int length or 1/0 flag before every optional part, so both must change together.
 * retCode is not written to the parcel, so a received copy holds 0.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.backend.frameworks.network.request.module.response.ModuleResponse;

import java.util.HashMap;
import java.util.Map;

public class CommonResponse implements Parcelable {

    public final int id;
    public final int statusCode;     //状态码
    public final int errorCode;      //错误码
    public final String errorMessage;//错误信息

    private int retCode;             //ret错误码
    private byte[] data;             //数据
    private Map<String, String> headers;
    private final Bundle extras;

    /**
     * 通用模块化协议解析
     */
    public ModuleResponse moduleResponse;

    public CommonResponse(Parcel in) {

        id = in.readInt();
        statusCode = in.readInt();
        errorCode = in.readInt();
        // Outer length written by writeToParcel; writeByteArray then adds its own length int and a
        // body padded to four bytes.
        int dataLen = in.readInt();
        if (dataLen > 0) {
            // Position of the inner length, kept so the out-of-memory path can jump past the whole
            // array.
            int dataStart = in.dataPosition();
            try {
                data = new byte[dataLen];
                in.readByteArray(data);
            } catch (OutOfMemoryError e) {
                // Skip the inner length and the 4-byte padded body so later fields stay aligned.
                in.setDataPosition(dataStart + 4 + ((dataLen + 3) & ~3));
                // For dataLen 5 the skip is 4 + 8 = 12 bytes from dataStart, and the body is then
                // left empty instead of failing the whole response.
                data = new byte[0];
            }
        } else {
            data = new byte[0];
        }
        // writeToParcel turns a null message into an empty string, so a null message arrives as
        // "".
        errorMessage = in.readString();
        if (in.readInt() == 1) {
            extras = in.readBundle();
        } else {
            extras = null;
        }

        // A count of zero leaves headers null, because null and empty maps are both written as
        // zero.
        int headerLen = in.readInt();
        if (headerLen > 0) {
            headers = new HashMap<String, String>();
            for (int i = 0; i < headerLen; i++) {
                headers.put(in.readString(), in.readString());
            }
        }

        if (in.readInt() == 1) {
            // ModuleResponse's class loader is passed so its CREATOR can be found.
            moduleResponse = in.readParcelable(ModuleResponse.class.getClassLoader());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        // Null and empty bodies both go out as length 0 and come back as an empty array.
        if (data != null && data.length > 0) {
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        } else {
            dest.writeInt(0);
        }

        if (errorMessage == null) {
            dest.writeString("");
        } else {
            dest.writeString(errorMessage);
        }

        if (extras != null) {
            dest.writeInt(1);
            dest.writeBundle(extras);
        } else {
            dest.writeInt(0);
        }

        if (headers != null && headers.size() > 0) {
            dest.writeInt(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }

        boolean hasMoudle = moduleResponse != null;

        dest.writeInt(hasMoudle ? 1 : 0);
        if (hasMoudle) {
            dest.writeParcelable(moduleResponse, flags);
        }
    }

    public static final Parcelable.Creator<CommonResponse> CREATOR = new Parcelable.Creator<CommonResponse>() {

        @Override
        public CommonResponse createFromParcel(Parcel source) {
            return new CommonResponse(source);
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CommonResponse{");
        sb.append("id=").append(id);
        sb.append(",");
        sb.append("retCode=").append(retCode);
        sb.append(",");
        sb.append("statusCode=").append(statusCode);
        sb.append(",");
        sb.append("errorCode=").append(errorCode);
        sb.append(",");
        sb.append("errorMessage=").append(errorMessage);
        sb.append(",");
        sb.append("data.length=").append(data != null ? data.length : 0);
        sb.append(",");
        sb.append("headers.size=").append(headers != null ? headers.size() : 0);
        sb.append(",");
        // The body is decoded with the platform default charset.
        sb.append("data=").append(data != null ? new String(data) : "null");
        sb.append("}");
        return sb.toString();
    }
}
