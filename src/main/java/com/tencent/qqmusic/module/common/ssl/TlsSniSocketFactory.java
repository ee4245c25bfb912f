/*
 * Layers TLS over an already connected socket while presenting a host fixed at construction, for
 * both SNI and certificate checking, so a connection dialled to an IP address can still negotiate
 * and verify as that host. Only the layered createSocket overload builds a socket; the others log
 * and return null, and both cipher-suite queries return empty arrays. Each layered call builds the
 * SSL socket, enables its TLS protocols, sets the SNI hostname, forces the handshake through
 * getSession, and closes the socket if the default verifier rejects the host. Equality and hash
 * code follow the host.
 */
package com.tencent.qqmusic.module.common.ssl;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 为https的socket增加SNI定义
 */
public class TlsSniSocketFactory extends SSLSocketFactory {

    private final String host;
    private final HostnameVerifier hostnameVerifier;

    public TlsSniSocketFactory(String host) {
        this.host = host;
        this.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }

    @Override
    public Socket createSocket(Socket socket, String url, int port, boolean autoClose)
            throws IOException {
        // getDefault(0) gives a factory with no handshake timeout; a fresh factory is obtained on
        // every call.
        SSLCertificateSocketFactory socketFactory =
                (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        SSLSocket ssl;
        // From API 23 the existing socket is wrapped, with host rather than the url argument as
        // the peer name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // enable this socket to talk over SSL
            ssl = (SSLSocket) socketFactory.createSocket(socket, host, port, autoClose);
        } else {
            // Below API 23 the plain socket is not wrapped: its remote address is taken, the
            // socket is closed when autoClose is set, and a new SSL connection is opened to the
            // same address and port.
            InetAddress address = socket.getInetAddress();
            if (autoClose) {
                socket.close();
            }
            ssl = (SSLSocket) socketFactory.createSocket(address, port);
        }

        // Enables every TLS protocol the socket supports, not just the default set.
        String supportedProtocols[] = ssl.getSupportedProtocols();
        List<String> tlsProtocols = new ArrayList<>();
        for (String protocol : supportedProtocols) {
            // Protocol names starting with SSL, such as SSLv3, stay disabled.
            if (protocol.startsWith("TLS")) {
                tlsProtocols.add(protocol);
            }
        }
        ssl.setEnabledProtocols(tlsProtocols.toArray(new String[0]));
        // url appears only in this log line; host drives both SNI and verification.
        String logInfo = "[createSocket] link:" + url + " verify:" + host;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // enable client to send an SNI extension
            CommonLog.log.i("TlsSniSocketFactory", logInfo);
            socketFactory.setHostname(ssl, host);
        } else {
            // Before API 17, setHostname is looked up by reflection on the socket's own class; if
            // that fails, the error is logged and the handshake proceeds without SNI.
            CommonLog.log.i("TlsSniSocketFactory", logInfo + " by reflect");
            try {
                Method method = ssl.getClass().getMethod("setHostname", String.class);
                method.invoke(ssl, host);
            } catch (Exception e) {
                CommonLog.log.e("TlsSniSocketFactory", "SNI not support", e);
            }
        }

        // getSession starts the handshake if it has not happened yet; on handshake failure it
        // returns an invalid session, which the verifier then rejects.
        SSLSession session = ssl.getSession();
        boolean verified = hostnameVerifier.verify(host, session);
        // verify hostname and certificate
        if (!verified) {
            // The socket is closed before throwing, so a rejected connection does not stay open.
            ssl.close();
            throw new SSLPeerUnverifiedException("[createSocket] Customized cannot verify hostname: " + host);
        }
        return ssl;
    }

    @Override
    public Socket createSocket(String s, int port) {
        CommonLog.log.e("TlsSniSocketFactory", "[createSocket] not support with host and port, return null");
        return null;
    }

    @Override
    public Socket createSocket(String s, int port, InetAddress inetAddress, int port2) {
        CommonLog.log.e("TlsSniSocketFactory", "[createSocket] not support with host, port, localHost and localPort, return null");
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) {
        CommonLog.log.e("TlsSniSocketFactory", "[createSocket] not support with InetAddress and port, return null");
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress inetAddress2,
            int port2) {
        CommonLog.log.e("TlsSniSocketFactory", "[createSocket] not support with address, host, localAddress and localPort, return null");
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public boolean equals(Object obj) {
        // An empty host on either side makes instances unequal, including an instance compared
        // with itself.
        if (TextUtils.isEmpty(host) || !(obj instanceof TlsSniSocketFactory)) {
            return false;
        }
        String target = ((TlsSniSocketFactory) obj).host;
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        return host.equals(target);
    }

    @Override
    public int hashCode() {
        return host == null ? 0 : host.hashCode();
    }

}
