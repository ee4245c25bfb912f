/*
 * Runs one NetworkRequest2 over HttpURLConnection and hands the outcome back through
 * deliverResponse or deliverError. execute either runs a RequestExecuteJob inline or submits it to
 * the request thread pool at a priority mapped from the request spec. The job checks for
 * cancellation and a broken network, then calls performRequest. performRequest settles the Host
 * value and the final URL (https downgrade, proxy rewrite or HTTP DNS domain swap), opens the
 * connection, writes a POST body and reads success bodies into a pooled stream. It maps every
 * failure to a NetworkException that carries the partly filled NetworkResponse. All jobs of one
 * executor share bufferPool.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.module.common.http.ProxyConfig;
import com.tencent.qqmusic.module.common.http.Timeouts;
import com.tencent.qqmusic.module.common.file.FileUtils;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.net.domain.DomainRecord;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;
import com.tencent.qqmusic.module.common.url.BracketUtils;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusicplayerprocess.network.PermissionDeniedManager;
import com.tencent.qqmusicplayerprocess.network.RequestContentProvider;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager;
import com.tencent.qqmusicplayerprocess.network.dns.strategy.BackupIpStrategy;
import com.tencent.qqmusicplayerprocess.network.io.ByteArrayPool;
import com.tencent.qqmusicplayerprocess.network.io.HtmlDetector;
import com.tencent.qqmusicplayerprocess.network.diag.PooledOutputStream;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;
import com.tencent.qqmusicplayerprocess.network.request.RequestExecutor;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * HTTP请求执行器基础实现
 *
 * <p>负责调度执行、构建连接、处理代理、响应读取以及错误转换。
 */
public class HttpRequestExecutor extends RequestExecutor {

    /**
     * Shared by every job of this executor: readResponse takes a 1024-byte read chunk from it and
     * gives it back in finally, and each PooledOutputStream is built on the same pool.
     */
    private final ByteArrayPool bufferPool = new ByteArrayPool(4096);

    @Override
    public void execute(NetworkRequest2 request) {
        request.markFinish();

        int priority = request.requestSpec.priority;

        // Priority 4 requests run directly on the calling thread.
        if (priority == 4) {
            // Runs synchronously on the caller's thread; passing a null JobContext works because
            // run never reads its token.
            new RequestExecuteJob(request).run(null);
            return;
        }

        // Mapping examples: priority 1 gives HIGH, 3 gives LOWEST, and 0, 2 or any other value
        // gives NORMAL.
        PriorityThreadPool.Priority jobPriority = toJobPriority(priority);
        Cyclone.thread.getReq().submit(new RequestExecuteJob(request), jobPriority);
    }

    private PriorityThreadPool.Priority toJobPriority(int priority) {
        switch (priority) {
            case 1:
                return PriorityThreadPool.Priority.HIGH;
            case 3:
                return PriorityThreadPool.Priority.LOWEST;
            case 4:
                return PriorityThreadPool.Priority.LOWEST;
            default:
                return PriorityThreadPool.Priority.NORMAL;
        }
    }

    /**
     * Only 0 (GET) and 1 (POST) are accepted. Any other value throws IllegalStateException inside
     * openConnection, and performRequest's final Throwable catch turns it into NetworkException
     * 1000006.
     */
    private static String toHttpMethod(int method) {
        switch (method) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            default:
                throw new IllegalStateException("Not support method type: " + method);
        }
    }

    /**
     * Returns the area unchanged only for "sh" or "sz"; null, empty or any other area yields null,
     * which performRequest stores in request.contentType.
     */
    private static String validateRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        switch (region) {
            case "sh":
            case "sz":
                return region;
            default:
                return null;
        }
    }

    private class RequestExecuteJob implements PriorityThreadPool.Job<Void> {

        private final NetworkRequest2 request;

        RequestExecuteJob(NetworkRequest2 request) {
            this.request = request;
        }

        @Override
        public Void run(PriorityThreadPool.JobContext token) {
            logRequestStart(request);

            // 监控器记录本次请求
            Cyclone.monitor.executor.dispatch(new Consumer<ExecutorMonitor>() {
                @Override
                public void accept(ExecutorMonitor value) {
                    notifyMonitor(value);
                }

                void notifyMonitor(ExecutorMonitor value) {
                    value.after(request);
                }
            });


            // #1.标记请求开始新流程
            request.markStart();

            // #1.1 请求已经被取消
            if (request.isCanceled()) {
                // A canceled request is finished here and nothing is delivered to its listener.
                request.finish("request-http-execute-canceled");
                return null;
            }

            // #1.2 网络断开
            if (NetworkManager.getNetworkObserver().getNetWorkType() == 1000) {

                // Per the comment above, network type 1000 is treated as a broken network. On a
                // first attempt the result listener and extras go to
                // RequestSender.handleNetworkBroken and the request is finished. A retried request
                // gets NetworkException 1100008 through deliverError instead.
                if (!request.hasRetried()) {
                    RequestSender.handleNetworkBroken(request.requestId,
                            request.getResultListener(),
                            "RequestExecuteJob.run",
                            request.requestSpec.extras);
                    request.finish("request-http-execute-network-broken");
                } else {
                    request.logW(
                            "HttpRequestExecutor",
                            "[RequestExecuteJob.run] %s",
                            "Network is broken(RequestExecuteJob.run), http request discarded.");
                    deliverError(request, new NetworkException(1100008,
                            "Network is broken(RequestExecuteJob.run), http request discarded."));
                }
                return null;
            }

            // #2 尝试请求
            try {
                // performRequest wraps every Throwable in a NetworkException, so this single catch
                // covers all failure paths.
                NetworkResponse response = performRequest();
                deliverResponse(request, response);
            } catch (NetworkException e) {
                deliverError(request, e);
            }

            return null;
        }

        private NetworkResponse performRequest() throws NetworkException {
            NetworkResponse response = new NetworkResponse();

            try {
                // May return null. Its result decides which rewrite branch runs below and whether
                // the system proxy is consulted.
                java.net.Proxy proxy = Cyclone.controller.httpProxy.generateProxy(request);

                // 1.1 获取真实的请求地址(默认情况为原始地址)
                String targetHost = UrlUtils.extractDomain(request.requestSpec.finalUrl);
                // When BracketUtils.isCachedAny accepts the host taken from finalUrl, the Host
                // value is taken from the args' HTTP URL instead.
                if (BracketUtils.isCachedAny(targetHost)) {
                    targetHost = UrlUtils.extractDomain(request.requestSpec.args.getHttpUrl());
                }
                // Only added when absent, so a Host header the caller already set takes
                // precedence.
                request.requestSpec.putParamIfAbsent("Host", targetHost);
                request.logD("HttpRequestExecutor", "[performRequest] target host=" + targetHost);

                String targetUrl = getRequestUrl(request, proxy);
                String region = null;
                // The proxy rewrite and the HTTP DNS rewrite exclude each other. DNS applies only
                // without a proxy, when needHttpDns is true and WNS is off, and only if a record
                // exists that BackupIpStrategy does not flag as error info.
                if (proxy != null) {
                    targetUrl = Cyclone.controller.httpProxy.replaceUrlByProxy(targetUrl, proxy);
                } else if (Cyclone.controller.httpDns.needHttpDns(request) && !request.useWns) {
                    // 1.2 如果请求应该被替换为IP直连(正常情况),则重写URL
                    DomainRecord record = CgiDnsManager.INSTANCE.getDomainInfoByUrl(targetUrl);
                    if (record != null && !BackupIpStrategy.Companion.isErrorInfo(record)) {
                        targetUrl = CgiDnsManager.replaceDomain(targetUrl, record.domain);
                        region = validateRegion(record.area);
                    }
                }
                // Set after all rewriting, so these fields hold the host that is actually
                // contacted and the validated region (null unless the DNS branch produced "sh" or
                // "sz").
                request.contentEncoding = UrlUtils.extractDomain(targetUrl);
                request.contentType = region;
                request.logD("HttpRequestExecutor", "[performRequest] final url=" + targetUrl);
                request.setUrl(targetUrl);

                // 2. 打开连接
                if (proxy == null && Cyclone.config.enableSystemProxy) {
                    // Falls back to the system proxy only when the controller gave none and the
                    // config enables it. It needs a non-empty host and a positive port, and
                    // getProxyPort returns -1 for a missing or out-of-range port.
                    String proxyHost = getProxyHost();
                    int port = getProxyPort();
                    if (!TextUtils.isEmpty(proxyHost) && port > 0) {
                        request.logD("HttpRequestExecutor",
                                "[performRequest] append system proxy " + proxyHost + ":" + port);
                        proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(proxyHost, port));
                    }
                }
                HttpURLConnection conn = openConnection(proxy, targetUrl);

                // 3. 解析响应
                int code = conn.getResponseCode();
                // Headers and status are stored before the success check, so a failing status
                // still delivers them inside the NetworkException.
                response.headers = flattenHeaders(conn.getHeaderFields());
                response.statusCode = code;
                if (RequestSender.isSuccessCode(code)) {
                    response.data = readResponse(conn);
                } else {
                    // The non-success exception is caught by the NetworkException handler below,
                    // which re-attaches this same response and rethrows.
                    conn.disconnect();
                    throw new NetworkException(code,
                            "Request failed, statusCode=" + code, response);
                }
                // 4. 添加代理监控
                Cyclone.controller.httpProxy.onProxyReqEnd(proxy, code, targetUrl);
            } catch (NetworkException e) {
                // 将NetworkResponse塞到异常中去
                e.networkResponse = response;
                throw e;
            } catch (java.net.SocketTimeoutException e) {
                int errCode;
                // The timeout code depends on whether the request tracks progress: 1200010 if so,
                // otherwise 1000003.
                errCode = request.trackProgress
                        ? 1200010
                        : 1000003;
                throw new NetworkException(errCode, e, response);
            } catch (java.net.ConnectException e) {
                // 检测权限问题
                int errCode;
                // Order matters: the permission check comes first and ENETUNREACH then overrides
                // it. For example, a permission-denied error whose message also contains
                // ENETUNREACH ends as 1100008 and is not recorded with PermissionDeniedManager.
                if (RequestSender.isPermissionDenied(e)) {
                    errCode = 1100010;
                } else {
                    errCode = 1100014;
                }
                // 处理 ENETUNREACH 错误
                if (RequestSender.containsMessage(e, "ENETUNREACH")) {
                    errCode = 1100008;
                }
                if (errCode == 1100010) {
                    PermissionDeniedManager.getInstance().recordPermissionDenied();
                }
                throw new NetworkException(errCode, e, response);
            } catch (java.net.SocketException e) {
                // 检测权限问题
                int errCode = 1100001;
                // ConnectException is a SocketException subclass, so it must be caught above this
                // clause. Any other socket error defaults to 1100001 unless it is
                // permission-denied.
                if (RequestSender.isPermissionDenied(e)) {
                    errCode = 1100010;
                }
                if (errCode == 1100010) {
                    PermissionDeniedManager.getInstance().recordPermissionDenied();
                }
                throw new NetworkException(errCode, e, response);
            } catch (java.io.EOFException e) {
                throw new NetworkException(1100011, e, response);
            } catch (java.net.ProtocolException e) {
                throw new NetworkException(1100012, e, response);
            } catch (java.net.UnknownHostException e) {
                throw new NetworkException(1100013, e, response);
            } catch (javax.net.ssl.SSLException e) {
                throw new NetworkException(1100015, e, response);
            } catch (java.io.IOException e) {
                // EOFException, ProtocolException, UnknownHostException and SSLException are all
                // IOExceptions, so they must stay above this generic clause to keep their own
                // codes.
                throw new NetworkException(1100001, e, response);
            } catch (Throwable t) {
                // 捕获非IO异常
                throw new NetworkException(1000006, t, response);
            }

            return response;
        }

        /**
         * 网络请求https改http
         */
        private String getRequestUrl(NetworkRequest2 request, java.net.Proxy proxy) {
            // Only URLs starting with "https" are candidates for downgrade. The checks run in
            // order: a proxy, then the request's forceHttp flag, then the debug setting; the first
            // that holds downgrades.
            String reqUrl = request.getUrl();
            if (!reqUrl.startsWith("https")) {
                return reqUrl;
            }

            // set http when using proxy
            if (proxy != null) {
                request.logD("HttpRequestExecutor", "[getUrl] force http by proxy");
                return replaceToHttp(reqUrl);
            }

            // set http request force use http
            if (request.requestSpec.forceHttp) {
                request.logD("HttpRequestExecutor", "[getUrl] force http by request");
                return replaceToHttp(reqUrl);
            }

            // set http when in debug mode
            if (Cyclone.current.forceCloseHttps()) {
                request.logD("HttpRequestExecutor", "[getUrl] force http by debug setting");
                return replaceToHttp(reqUrl);
            }

            return reqUrl;
        }

        private String replaceToHttp(String reqUrl) {
            try {
                return reqUrl.replaceFirst("https", "http");
            } catch (Exception e) {
                request.logW("HttpRequestExecutor", "[replaceToHttp] %s", e.toString());
                return reqUrl;
            }
        }

        /**
         * 创建http连接.
         */
        private HttpURLConnection openConnection(java.net.Proxy proxy, String urlStr)
                throws Exception {
            // 1. 初始化请求参数
            HttpRequest httpReq = new HttpRequest();
            httpReq.url = urlStr;
            if (proxy != null) {
                httpReq.proxyConfig = new ProxyConfig();
                httpReq.proxyConfig.proxy = proxy;
            }
            final com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec = request.requestSpec;
            // Connect and read timeouts come from NetworkTimeoutStrategy per request, and the
            // request's headers are copied in before the connection opens.
            Timeouts timeout = NetworkTimeoutStrategy.getTimeout(request);
            httpReq.timeouts.connectTimeout = timeout.connectTimeout;
            httpReq.timeouts.readTimeout = timeout.readTimeout;
            httpReq.headers.addAll(request.getHeaders());

            // 2.1 打开连接
            HttpURLConnection conn = httpReq
                    .openWithMethod(toHttpMethod(requestSpec.method));

            // 2.2 请求内容
            if (requestSpec.method == 1) {
                // Only POST (method 1) writes a body; GET sends headers only.
                writeBody(conn);
            }

            return conn;
        }

        private void writeBody(HttpURLConnection conn)
                throws Exception {
            byte[] body = request.getBody();
            RequestContentProvider contentProvider = request.requestSpec.contentProvider;

            // With an empty body and no content provider the connection stays without output, so
            // nothing is streamed.
            if (body.length == 0 && contentProvider == null) {
                return;
            }

            conn.setDoOutput(true);

            // A Content-Type already on the connection is kept; the request's body content type
            // fills in only when none is set.
            if (TextUtils.isEmpty(conn.getRequestProperty("Content-Type"))) {
                conn.addRequestProperty("Content-Type", request.getBodyContentType());
            }

            DataOutputStream dos = null;
            try {
                dos = new DataOutputStream(conn.getOutputStream());
                if (contentProvider == null) {
                    dos.write(body);
                } else {
                    // The provider streams the body itself; bodyLength is updated only for a
                    // positive return, so zero or negative leaves the earlier value.
                    int result = contentProvider.write(dos);
                    if (result > 0) {
                        request.bodyLength = result;
                    }
                }
            } finally {
                FileUtils.closeQuietly(dos);
            }
        }

        private byte[] readResponse(HttpURLConnection conn) throws Exception {
            InputStream inputStream;
            try {
                // If getInputStream throws IOException the error stream is read instead; a null
                // result from that is rejected just below.
                inputStream = conn.getInputStream();
            } catch (IOException e) {
                inputStream = conn.getErrorStream();
            }

            // Presized with the reported content length, which HttpURLConnection gives as -1 when
            // it is unknown.
            PooledOutputStream poolBAOS = new PooledOutputStream(bufferPool, conn.getContentLength());
            byte[] buffer = null;
            try {
                if (inputStream == null) {
                    throw new IOException("server error when get content stream");
                }

                // Read chunk is borrowed from the shared pool and returned in finally on every
                // path.
                buffer = bufferPool.take(1024);
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    poolBAOS.write(buffer, 0, len);
                }
                return poolBAOS.toByteArray();
            } catch (Exception e) {
                try {
                    // On failure the partly read bytes are decoded and logged. If they look like
                    // HTML, the error becomes NetworkException 1000012; otherwise the original
                    // exception is rethrown after the detection attempt.
                    String content = GsonHelper.bytesToString(poolBAOS.toByteArray());
                    request.logE("HttpRequestExecutor", e, "[getContent] content=%s", content);

                    if (HtmlDetector.isHtmlContent(content)) {
                        String errorMsg = "Illegal HTML content with exception:" + e.toString();
                        request.logW("HttpRequestExecutor", "[getContent] %s", errorMsg);
                        throw new NetworkException(1000012, errorMsg);
                    }
                } catch (Exception innerEx) {
                    // Lets the HTML NetworkException escape the inner catch; any other detection
                    // error is only logged.
                    if (innerEx instanceof NetworkException) {
                        throw innerEx;
                    }
                    request.logW("HttpRequestExecutor", "[getContent] Exception when detect html: %s", innerEx.toString());

                }
                throw e;
            } finally {
                bufferPool.give(buffer);

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        request.logW("HttpRequestExecutor", "[getContent] Close connection inputStream: %s", e.toString());
                    }
                }

                try {
                    poolBAOS.close();
                } catch (Exception e) {
                    request.logW("HttpRequestExecutor", "[getContent] Close outputStream: %s", e.toString());
                }
            }
        }
    }

    public static String getProxyHost() {
        // Below Honeycomb the android.net.Proxy defaults are used; newer releases read the
        // http.proxyHost and http.proxyPort system properties.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return Proxy.getDefaultHost();
        }
        return System.getProperty("http.proxyHost");
    }

    public static int getProxyPort() {
        int port = -1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            port = Proxy.getDefaultPort();
        } else {
            String portStr = System.getProperty("http.proxyPort");
            if (!TextUtils.isEmpty(portStr)) {
                try {
                    port = Integer.parseInt(portStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Out-of-range ports become -1; for example, "70000" gives -1, and an unparsable string
        // also stays -1.
        if (port < 0 || port > 65535) {
            port = -1;
        }
        return port;
    }
}
