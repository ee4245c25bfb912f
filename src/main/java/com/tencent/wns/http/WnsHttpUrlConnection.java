/*
 * Implements HttpURLConnection on top of the WNS channel instead of a socket. Request headers are
 * kept in a map and the body in an in-memory stream, and buildRequest serialises both into raw
 * HTTP/1.1 bytes. getInputStream sends those bytes through WnsClient.instance under a command
 * built from the URL's host and path. It then blocks on mLock until the reply callback has split
 * the reply into headers and body. Response getters call ensureResponse first, so reading a header
 * or the content length triggers the request if it has not run yet.
 */
package com.tencent.wns.http;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.tencent.wns.client.WnsClient;
import com.tencent.wns.client.WnsLog;
import com.tencent.wns.client.http.WnsConnection;
import com.tencent.wns.ipc.BaseArgs.TransferArgs;
import com.tencent.wns.ipc.BaseArgs.TransferResult;
import com.tencent.wns.ipc.TransferCallbacks.QueryCallback;
import com.tencent.wns.log.WnsLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wns层提供的httpurlconnection的实现类
 */
public class WnsHttpUrlConnection extends HttpURLConnection{
	/**
	 * Keys are exact, case-sensitive HashMap keys; each maps to all values added for it, in order.
	 */
	private HashMap<String, List<String>> requestHeaders = null;
	private HashMap<String, List<String>> responseHeaders = null;

	/**
	 * Set in the reply callback and returned by getInputStream; volatile so a value set on another
	 * thread is visible.
	 */
	private volatile InputStream mInputStream = null;

	//请求体，原封不动上传服务器
	private ByteArrayOutputStream requestBody = null;

	/**
	 * Set on the first getInputStream call, before the reply arrives, so later calls return
	 * mInputStream at once instead of sending again.
	 */
	private volatile boolean responseReady = false;

	private final Object mLock = new Object();		//同步锁

	private TransferResult response = null;
	private int contentLength = -1;
	private List<Pair<String, String>> headerPairs = null;
	private int useSsl = 0;

	WnsHttpUrlConnection(URL u) {
		super(u);
		Log.d("WnsHttpUrlConnection", "httpurlconnetction instrument success");
		requestHeaders = new HashMap<String, List<String>>();
		requestBody = new ByteArrayOutputStream(1024);
	}

	@Override
	public void connect() throws IOException {

	}

	@Override
	public void disconnect() {

	}

	@Override
	public boolean usingProxy() {
		return false;
	}

	@Override
	public void addRequestProperty(String key, String value) {
		if (key != null && value != null) {
			List<String> values = null;
			//先看看key字段之前有没有，有的话，和value追加
			if (requestHeaders.containsKey(key)) {
				// The existing list is appended in place, so the put below only matters for a new
				// key.
				values = requestHeaders.get(key);
				values.add(value);
			} else {
				values = new ArrayList<String>();
				values.add(value);
			}
			requestHeaders.put(key, values);
		}
	}

	@Override
	public void setRequestProperty(String key, String value) {
		if (key != null && value != null) {
			List<String> values = new ArrayList<String>();
			values.add(value);
			// Unlike addRequestProperty, this replaces every earlier value for the key.
			requestHeaders.put(key, values);
		}
	}

	@Override
	public String getRequestProperty(String field) {
		if (field != null && //字段非空且已经加入的字段
		requestHeaders.containsKey(field)) {
			List<String> cacheValue = requestHeaders.get(field);
			return cacheValue.get(0);	//默认返回字段的第0个value，特殊情况返回null
		}
		return null;
	}

	//解析包头，填充responseHeaders和headerPairs
	//返回头的长度，失败返回0
	public int parseHeaders(byte[] buff) {
		// Lines end at CRLF and keep it, which is why CRLF_LENGTH is cut from each value. For "A:
		// b\r\n\r\nxy", at index 5 the line "A: b\r\n" gives field A and value b, and at index 7
		// the line is just CRLF, so 8 is returned and leaves the two body bytes. Without a blank
		// line the result is 0.
		if (buff == null) {
			return 0;
		}
		
		// Both collections are replaced on each call, so a later parse discards earlier headers.
		responseHeaders = new HashMap<String, List<String>>();
		headerPairs = new ArrayList<Pair<String,String>>();
		String headerField = null;
		String headerValue = null;
		int lastLineEnd = -1, lineEnd = 0;
		String line = null;
		//"\r\n".size == 2
		//循环取出每一行"\r\n"之间的字符串，分割后加入[k]，[v]，并保存在结构体中
		for (int i = 0; i < buff.length; i++) {
			if (buff[i] == '\n' && i - 1 >= 0 && buff[i-1] == '\r') {
				lineEnd = i;
				if (lineEnd > lastLineEnd + 1) {
					line = new String(buff, lastLineEnd + 1, i - lastLineEnd);
					if (!TextUtils.isEmpty(line)) {
						int idx = line.indexOf(":");
						// Lines without a colon, such as a status line, are skipped.
						if (idx >= 0) {
							headerField = line.substring(0, idx).trim();
							if (!TextUtils.isEmpty(headerField) ) {
								String rawValue = line.substring(idx+1);
								headerValue = null;
								// Fields whose value is empty or only whitespace are not stored.
								if (rawValue.length() > CRLF_LENGTH) {
									headerValue = rawValue.substring(0, rawValue.length() - CRLF_LENGTH).trim();
								}
								if (!TextUtils.isEmpty(headerValue)) {
									//自定义responseheader结构字段
									if (!responseHeaders.containsKey(headerField)) {
										List<String> items = new ArrayList<String>();
										items.add(headerValue);
										responseHeaders.put(headerField, items);
									} else {
										List<String> items = responseHeaders.get(headerField);
										items.add(headerValue);
										responseHeaders.put(headerField, items);
									}
									//自定义respose结构包头
									headerPairs.add(new Pair<String, String>(headerField, headerValue));
								}
							}
						}
					}
				}
				//跳出循环
				if ("\r\n".equals(line)) {
					// The blank line ends the header block; i + 1 is the offset of the first body
					// byte.
					return i  + 1; // size == i +1
				}
				lastLineEnd = i;
			}
		}
		
		return 0;
	}

	//返回urlconnection混入wns的接口名
	protected String getCommand() {
		URL u = getURL();
		// For host h and path /a/b the command is h/a/b; the query string is not included.
		String cmd = u.getHost() + u.getPath();
		WnsLogger.info("WnsHttpUrlConnection", "get cmd from url, cmd = " + cmd);
		return cmd;
	}
	//错构造，返回httpresponse的包头
	protected String buildErrorResponse(int wnsCode) {
		StringBuilder sb = new StringBuilder(512);
		// Used when WNS reports an error, so callers still parse a 503 response with the WNS code
		// in wns-http-result and an empty body.
		sb.append("HTTP/1.1 ").append(HttpURLConnection.HTTP_UNAVAILABLE).
		   append(" Service Unavailable").append(" \r\n");

		sb.append("wns-http-result: ").append(wnsCode).append("\r\n");
		sb.append("Connection: Close\r\n");
		sb.append("Content-Length: ").append(0).append("\r\n");

		sb.append("\r\n");

		return sb.toString();
	}

	// 处理返回的数据，切割content返回
	protected void setResponseBytes(byte[] buff) {
		if (buff == null) {
			this.contentLength = 0;
			this.mInputStream = new BufferInputStream(new byte[0]);

			return ;
		}

		int hlen = 0, realLength = 0;
		hlen = parseHeaders(buff);
		realLength = buff.length - hlen;

		// With no header terminator, the whole buffer is treated as headers and the content is
		// empty.
		if (hlen == 0) {
			hlen = realLength;
			realLength = 0;
		}

		contentLength = realLength;

		if (realLength > 0) {
			byte[] content = new byte[realLength];
			System.arraycopy(buff, hlen, content, 0, content.length);
			mInputStream = new BufferInputStream(content);
		} else {
			mInputStream = new BufferInputStream(new byte[0]);
		}
	}

	@Override
	public synchronized InputStream getInputStream() throws IOException {
		//同步保证responseReady === true的时候， mInputStream 位置填入
		synchronized (mLock) {
			// Only the first caller sends; every later call returns whatever mInputStream holds.
			if (responseReady) {
				return mInputStream;
			} else {
				responseReady = true;
			}

			//后台wnsconn
			WnsConnection wnsConnection = WnsClient.instance;
			String cmd = getCommand();
			if(null != url.getProtocol() && url.getProtocol().equalsIgnoreCase("https")){
				useSsl = 1;
			}
			
			// Connect and read timeouts are summed: with 10000 and 20000 the request gets 30000 ms
			// and the wait below 60000 ms; zero or less falls back to 60000 ms.
			int timeout = getConnectTimeout() + getReadTimeout();
			//request
			if (timeout <= 0) {
				timeout = 60000;
			}

			byte[] buff = buildRequest();

			if(buff == null){
				WnsLog.e("WnsHttpUrlConnection", "createRequest buffer is null");
				return null;
			}

			// 通过wns通道发送请求
			wnsConnection.sendRequest(cmd, timeout, transport, buff, useSsl, new QueryCallback() {

				@Override
				public void handle(TransferArgs args, TransferResult rsp) {
					try {
						response = rsp;
						int wnsCode = rsp.getWnsCode();
						WnsLog.i("WnsHttpUrlConnection", "***   WNS_HTTP Response "
									+ " cmd=" + cmd
									+ " wnsCode:" + wnsCode
									+ " bizCode:" + rsp.getBizCode()
									+ " msg:" + rsp.getBizMsg()
									+ "   ***");
						byte[] buff = null;
						if (wnsCode == 0) {
							//回包正文
							buff = rsp.getBizBuffer();
						} else {
							// The WNS code is overwritten with 503, and a built error response is
							// parsed in place of the missing body.
							rsp.setWnsCode(HttpURLConnection.HTTP_UNAVAILABLE);
							buff = buildErrorResponse(wnsCode).getBytes();
						}
						setResponseBytes(buff);
					} finally {
						// notify runs in finally so the waiting caller wakes even if handling the
						// reply throws.
						WnsLog.v("WnsHttpUrlConnection", "releasing lock begin...");
						synchronized (mLock) {
							mLock.notify();
						}
						WnsLog.v("WnsHttpUrlConnection", "releasing lock end...");
					}

				}

			});

			try {
				WnsLog.v("WnsHttpUrlConnection", "waiting for lock begin...");
				// wait releases mLock, so a callback on another thread can only enter its
				// synchronized block and notify once this wait has started. The wait lasts 30 s
				// longer than the transfer timeout.
				mLock.wait(timeout + 30 * 1000);
				WnsLog.v("WnsHttpUrlConnection", "waiting for lock end...");
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}
		}
		return mInputStream;
	}

	protected String getRequestPath() {
		// getFile keeps the query, so /x?y=1 is sent whole; an empty file becomes /.
		String path = url.getFile();
		if (path == null || path.length() == 0) {
			path = "/";
		}
		return path;
	}
	//拼接request包头+outputstream
	public byte[] buildRequest() {
    	//获取二进制流
    	byte[] body = null;
		int bodyLength = 0;
		if ("POST".equals(getRequestMethod())) {
			body = requestBody.toByteArray();
			if (body != null) {
				bodyLength = body.length;
			}
		}
		
		if( bodyLength > 0 ){
			// fixedContentLength is the inherited HttpURLConnection field; a non-empty body sets
			// it to the body size, which then overrides any Content-Length value the caller set.
			fixedContentLength = bodyLength;
		}
		
		// 拼装requestpackage
		StringBuilder req = new StringBuilder(bodyLength+512);
		//请求方式
		req.append(getRequestMethod()).append(' ');
		//path
		req.append(getRequestPath()).append(' ');
		//http包头   e.g.: GET / HTTP/1.1
		req.append("HTTP/1.1").append("\r\n");
		
		boolean carryContentLength = false;
		//字段循环
		for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
			String field = entry.getKey();
			//其他字段拼接
			if (!TextUtils.isEmpty(field)) {
				String fieldToLowerCase = field.toLowerCase();
				
				// wns-http-reqcmd is never forwarded as a header.
				if ( "wns-http-reqcmd".toLowerCase().equals(fieldToLowerCase)) {
					continue;
				}
				
				List<String> values = entry.getValue();
				
				if (values != null) {
					for (String value : values) {
						//key放第一行	e.g: key:value
						req.append(field);
						
						if (fieldToLowerCase.equals("Content-Length".toLowerCase())) {
							carryContentLength = true;
							if (fixedContentLength >= 0) {
								value = String.valueOf(fixedContentLength);
							}
						}
						
						if (value != null) {
							req.append(": ");
							req.append(value);
						}
						req.append("\r\n");
					}
				}
			}
		}
		
		// Content-Length is added when a length is known and the caller set none; with no body and
		// the field still at its default, no such line is written.
		if (fixedContentLength >= 0 && !carryContentLength) {
			req.append("Content-Length: ");
			req.append(String.valueOf(fixedContentLength));
			req.append("\r\n");
		}
		
		String ua = System.getProperty("http.agent");
		// The lookup is case-sensitive, so only a header set exactly as User-Agent suppresses the
		// http.agent value.
		if (getRequestProperty("User-Agent") == null) {
			if (!TextUtils.isEmpty(ua) ) {
				req.append("User-Agent: ").append(ua).append("\r\n");
			}
		}
		
		String host = getRequestProperty("Host");
		if (host == null) {
			req.append("Host: ").append(url.getHost());
			int port = url.getPort();
			if (port > 0 && port != 80) {
				req.append(':').append(Integer.toString(port));
			}
			req.append("\r\n");
		}
		
		req.append("\r\n");
		
		try {
			String headers = req.toString();
			WnsLog.debug("WnsHttpUrlConnection", "header string is : "
				+ "\n" + headers + ";\nbody is:\n"
				+ (bodyLength > 0 ? new String(body, 0, Math.min(100, bodyLength)) : ""));
			
			// Header text is encoded as ISO8859_1 and the raw body bytes are appended unchanged.
			return concat(headers.getBytes("ISO8859_1"), body);
		} catch (UnsupportedEncodingException e) {
			WnsLog.e("WnsHttpUrlConnection", "create request exception:" + e.getMessage());
		}
		
		return null;
	}
	//==========================outputstream，作用requestmethod=====================
	@Override
	public OutputStream getOutputStream() throws IOException {

		return requestBody;
	}

	@Override
	public String getRequestMethod() {
		// Setting doOutput turns a GET into POST, and the change is stored in method.
		if ("GET".equals(method) && getDoOutput() ) {
			method = "POST";
		}
		return method;
	}

	@Override
	public int getResponseCode() throws IOException {
		//保证此时mInputStream已经有值
		getInputStream();
		
		if (response != null) {
			return response.getBizCode();
		}
		
		return HttpURLConnection.HTTP_UNAVAILABLE;
	}

	@Override
	public String getResponseMessage() throws IOException {
		getInputStream();
		if (response != null) {
			return response.getBizMsg();
		}
		return null;
	}

	@Override
	public int getContentLength() {
		ensureResponse();

		return contentLength;
	}

	@Override
	public String getHeaderField(String field) {
		ensureResponse();
		if (responseHeaders != null && responseHeaders.containsKey(field)) {
			List<String> cacheValue = responseHeaders.get(field);
			return cacheValue.get(0);
		}
		return null;
	}

	@Override
	public String getHeaderField(int pos) {
		ensureResponse();
		if (headerPairs != null && pos >= 0 && pos < headerPairs.size()) {
			return headerPairs.get(pos).second;
		}
		return null;
	}

	@Override
	public String getHeaderFieldKey(int pos) {
		ensureResponse();
		if (headerPairs != null && pos >= 0 && pos < headerPairs.size()) {
			return headerPairs.get(pos).first;
		}
		return null;
	}

	@Override
	public Map<String, List<String>> getHeaderFields() {
		ensureResponse();
		return responseHeaders;
	}

	private void ensureResponse() {
		if (!responseReady) {
			try {
				getInputStream();
			} catch (IOException e) {
				WnsLog.e("WnsHttpUrlConnection", "getInputStream exception:" + e.getMessage());
			}
		}
	}

	private String transport;
	
	public void setTransport(String transportName) {
		transport = transportName;
	}
	
	public String getTransport() {
		return transport;
	}

	/**
	 * Reads straight from the given array, returning each byte as 0 to 255 and -1 at the end.
	 */
	public static class BufferInputStream extends InputStream {

		private byte[] buf = null;
		private int index = 0;
		
		public BufferInputStream(byte[] bytes) {
			buf = bytes;
		}

		@Override
		public int read() throws IOException {
			if (buf == null) {
				return 0;
			}

			if (index < buf.length) {
				return buf[index++] & 0xFF;
			}

			return -1;
		}
		
		
	}
	
	/**
	 * 2, the number of bytes parseHeaders strips from the end of each header value.
	 */
	public static final int CRLF_LENGTH = "\r\n".getBytes().length;
	
	/**
	 * A null part yields the other part itself; otherwise both are joined into a new array.
	 */
	private static byte[] concat(byte[] arrays1, byte[] arrays2) {
		if (arrays1 == null) {
			return arrays2;
		}

		if (arrays2 == null) {
			return arrays1;
		}

		int size = arrays1.length + arrays2.length;

		byte[] ret = new byte[size];
		System.arraycopy(arrays1, 0, ret, 0, arrays1.length);
		System.arraycopy(arrays2, 0, ret, arrays1.length, arrays2.length);

		return ret;
	}
}
