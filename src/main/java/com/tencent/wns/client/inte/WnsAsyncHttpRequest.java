package com.tencent.wns.client.inte;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <strong>【此类一般不需要改动】</strong><br>
 * <br>
 * HTTP请求
 * <ul>
 * <li>{@link #execute(Listener)} {@link #setTimeout(int)} {@link #setParams(String, String)} <br>
 * <li>{@link #setTimeout(int)} {@link #setParams(String, String)}{@link #addRequestProperty(String, String)} <br>
 * </ul>
 */
public interface WnsAsyncHttpRequest {

    /**
     * Passed to execute(); it receives the response.
     */
    public interface Listener {

        void onResponse(WnsAsyncHttpResponse response);

    }

    /**
     * getRequestMethod() returns one of these ints: GET is 0 and POST is 1.
     */
    public interface Method {
        public static final int GET = 0;
        public static final int POST = 1;
    }

    /**
     * 指定超时时间
     */
    void setTimeout(int timeout);

    /**
     * http请求执行方法
     * 
     * @param listener
     *            指定监听器
     * @throws IOException
     */
    int execute(Listener listener) throws IOException;

    /**
     * 获取输出流，用于写入POST内容
     * 
     * @return 返回一个OutputStream
     * @throws IOException
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * 获取请求的方法
     */
    int getRequestMethod();

    /**
     * 获取请求的某个报头的值
     */
    String getRequestProperty(String field);

    /**
     * 添加HTTP请求报头
     */
    void addRequestProperty(String field, String newValue);

    /**
     * 指定请求条件
     */
    void setParams(String wnsCommand, String bizReq);

}
