/*
 * Sends an HTTP request over the WNS channel without blocking and hands the reply to a
 * ResponseCallback. executeAsync first lets prepare form-encode the parameter map into the request
 * body. The inherited buildRequest then serialises method, headers and body, and the bytes go to
 * WnsClient.instance. The reply callback splits headers from body with the inherited parseHeaders,
 * so this connection's header map is filled before onResponse runs. getInputStream returns null
 * here, so the inherited header getters never start the blocking request path.
 */
package com.tencent.wns.http;

import com.tencent.wns.client.WnsClient;
import com.tencent.wns.client.WnsLog;
import com.tencent.wns.client.http.HttpConnection.ResponseCallback;
import com.tencent.wns.client.http.WnsConnection;
import com.tencent.wns.ipc.BaseArgs.TransferArgs;
import com.tencent.wns.ipc.BaseArgs.TransferResult;
import com.tencent.wns.ipc.TransferCallbacks.QueryCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步io的httpurlconnection实现
 */
public class AsyncHttpUrlConnection extends WnsHttpUrlConnection {
	
	private ResponseCallback callback = null;
	private Map<String, String> params = null;
	
	public AsyncHttpUrlConnection(URL u) {
		super(u);
	}
	//拼出完整的request包，塞到requestbody里
	private void prepare() throws IOException {
		
		// Only a POST carries a body; getRequestMethod also reports POST for a GET with doOutput
		// set.
		if (!"POST".equals(getRequestMethod())) {
			return ;
		}
		
		if (params == null || params.isEmpty()) {
			return ;
		}
		
		byte[] bytes = null;							//要写入到方法getOutputStream()的字节数组
		ByteArrayOutputStream bos = (ByteArrayOutputStream)getOutputStream();
		
		if (bos == null) {
			return ;
		}
		
		// Parameters are written only while the body is still empty, so bytes already written to
		// the output stream take precedence; for {a: "x y"} the body becomes a=x+y&.
		bytes = bos.toByteArray();
		//body空
		if (bytes == null || bytes.length == 0) {
			bytes = encodeParameters(params, "UTF-8");
			if (bytes != null && bytes.length != 0) {
				for (byte b : bytes) {
					bos.write(b);
				}
			} else {
				WnsLog.e("WnsAsyncHttpUrlConnection", "encodeparameters error");
			}
		} else {
			// 不为空，忽略设置的参数
			WnsLog.w("WnsAsyncHttpUrlConnection", "set params but outputstram is not empty , so ignore params.");
		}
	}
	//发送请求，回调callback，并设置response的body
	public int executeAsync(ResponseCallback callback) throws IOException {
		if (callback != null) {
		} else {
			return -1;
		}
		String cmd = getCommand();
		WnsConnection wnsConnection = WnsClient.instance;
		// Only the read timeout is used; zero or negative falls back to 60000 ms.
		int timeout = getReadTimeout();
		if (timeout <= 0) {
			timeout = 60000;
		}
		try {
			prepare();
		} catch (RuntimeException e) {
			WnsLog.errorWithThrowable("WnsAsyncHttpUrlConnection", "prepare error", e);
			return -1;
		}
		//request包
		byte[] buff = buildRequest();
		
		if(buff == null){
			WnsLog.e("WnsAsyncHttpUrlConnection", "createRequest buffer is null");
			return -1;
		}
		
		//网络层入口
		WnsLog.i("WnsAsyncHttpUrlConnection", "[asyncExecute]" + " request cmd=" + cmd );
		return wnsConnection.sendRequest(cmd, timeout, getTransport(), buff, new QueryCallback() {

			@Override
			public void handle(TransferArgs args, TransferResult rsp) {
				int wnsCode = rsp.getWnsCode();
				WnsLog.i("WnsAsyncHttpUrlConnection", "[asyncExecute]" + " response cmd=" + cmd + " wc:" + wnsCode + " bc:" + rsp.getBizCode() + " msg:" + rsp.getBizMsg());
				HttpResponse response = new HttpResponse(AsyncHttpUrlConnection.this, rsp);
				if (wnsCode == 0 && rsp.getBizBuffer() != null) {
					byte[] content = rsp.getBizBuffer();
					
					// parseHeaders returns 0 when no blank line ends the headers; then the whole
					// buffer counts as headers and the body stays the empty array HttpResponse
					// starts with.
					int headLength = parseHeaders(content);
					int realLength = content.length - headLength;
					
					if (headLength == 0) {
						headLength = realLength;
						realLength = 0;
					}
					
					if (realLength > 0) {
						byte[] body = new byte[realLength];
						System.arraycopy(content, headLength, body, 0, body.length);
						response.setContent(body);
					}
				}
				// onResponse runs for every reply, including WNS errors, where the response
				// carries no body.
				callback.onResponse(response);
			}

		});
	}

	//请求参数编码
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        // Pairs are joined as key=value& with the trailing ampersand kept, and URLEncoder turns
        // spaces into plus signs.
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public synchronized InputStream getInputStream() throws IOException {
    	return null;
    }
}
