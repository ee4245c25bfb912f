/*
 * Holds the outcome of a portal request: a Status, an optional message, a result Intent and the
 * request and result codes. Instances are made only through the ResponseBuilder returned by
 * builder(status), whose chained setters fill its fields and whose build() copies them into the
 * response. The response has getters only, so nothing changes it after build.
 */
package com.tencent.portal;

import android.content.Intent;

/**
 * 请求URI页面,返回回包信息的实体类.
 */
public class PortalResponse {
    private int resultCode;
    private int requestCode;

    /**
     * 类似 HTTP 状态码
     */
    private Status status;

    /**
     * 错误信息
     */
    private String message;

    /**
     * 返回的数据
     */
    private Intent data;

    /**
     * Copies every builder field; codes never set on the builder stay 0.
     */
    private PortalResponse(ResponseBuilder builder) {
        this.status = builder.status;
        this.message = builder.message;
        this.data = builder.data;
        this.requestCode = builder.requestCode;
        this.resultCode = builder.resultCode;
    }

    public Status getStatus() {
        return status;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getMessage() {
        return message;
    }

    public Intent getData() {
        return data;
    }


    public static ResponseBuilder builder(Status status) {
        return new ResponseBuilder(status);
    }

    /**
     * response builder
     */
    public static class ResponseBuilder {
        private Status status;
        private String message;
        private Intent data;
        private int requestCode;
        private int resultCode;

        private ResponseBuilder(Status status) {
            this.status = status;
        }

        public ResponseBuilder message(String message) {
            this.message = message;
            return this;
        }


        public ResponseBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ResponseBuilder resultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * Overwrites any message set earlier, and a later message() call overwrites this one. A
         * null throwable gives an empty message instead of "null".
         */
        public ResponseBuilder throwable(Throwable e) {
            message = e == null ? "" : e.toString();

            return this;
        }


        public ResponseBuilder data(Intent data) {
            this.data = data;
            return this;
        }

        /**
         * A null status is accepted by builder(null) and only rejected here, so the failure shows
         * up at build time.
         */
        public PortalResponse build() {
            if (status == null) {
                throw new IllegalArgumentException("status == null");
            }

            return new PortalResponse(this);
        }
    }

    /**
     * PortalResponse 回包 Status 状态枚举
     */
    public enum Status {
        SUCCESS,
        CONTINUE,
        INTERCEPT,
        FAILED
    }

    /**
     * The message is wrapped in single quotes, so an empty message prints as '' and can be told
     * apart from a null one.
     */
    @Override
    public String toString() {
        return "Response{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                '}';
    }
}
