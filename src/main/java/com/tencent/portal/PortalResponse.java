package com.tencent.portal;

import android.content.Intent;

import lombok.Getter;

/**
 * 请求URI页面,返回回包信息的实体类.
 */
public class PortalResponse {

    @Getter
    private int resultCode;

    @Getter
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
    @Getter
    private Intent data;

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


    /**
     * A status is required; build throws IllegalArgumentException when it is null.
     */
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
        /**
         * requestCode and resultCode stay 0 unless set.
         */
        private int requestCode;
        private int resultCode;

        private ResponseBuilder(Status status) {
            this.status = status;
        }

        public ResponseBuilder setMessage(String message) {
            this.message = message;
            return this;
        }


        public ResponseBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ResponseBuilder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public ResponseBuilder setError(Throwable e) {
            // Shares the message field with setMessage, so whichever is called last wins. A null
            // throwable leaves an empty message, not null.
            message = e == null ? "" : e.toString();

            return this;
        }


        public ResponseBuilder setData(Intent data) {
            this.data = data;
            return this;
        }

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
