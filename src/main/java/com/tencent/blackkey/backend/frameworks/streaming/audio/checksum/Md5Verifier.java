/*
 * Checks a local audio file against an MD5 that the server reports in a response header.
 * checkFileMd5 calls fetchServerMd5, which runs a ServerMd5Fetcher on the io scheduler. The
 * fetcher sends a two-byte ranged GET and reads the "Server-md5" header. Md5ResultMapper then
 * hashes the local file and wraps both values in an Md5CheckResult. Nothing runs until the
 * returned Single is subscribed. A non-success HTTP status surfaces as BadHttpCodeException, and a
 * failed connection while offline surfaces as RestrictMessageException.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.checksum;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.apn.restrict.error.RestrictMessageException;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusic.module.common.util.FileMd5;
import com.tencent.qqmusic.module.common.http.HttpRequest;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * MD5校验
 */
public final class Md5Verifier {
    /**
     * The single shared instance; the constructor is private, so callers go through INSTANCE.
     */
    public final static Md5Verifier INSTANCE = new Md5Verifier();



    private Md5Verifier() {
    }

    public final Single<String> fetchServerMd5(String url) {
        // retry(1L) resubscribes once after any error, so the request is sent at most twice,
        // including after a bad status code or the no-network exception.
        return Single.fromCallable(new ServerMd5Fetcher(url)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retry(1L);
    }

    /**
     * Because map follows subscribeOn(io), the file hashing also runs on an io thread, after the
     * header arrives; if fetching fails, the file is never hashed.
     */
    public final Single<Md5CheckResult> checkFileMd5(File file, String url) {
        return fetchServerMd5(url).map(new Md5ResultMapper(file));
    }

    static final class ServerMd5Fetcher implements Callable<String> {
        final String url;

        @Override
        public final String call() throws Exception {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = url;
            // Only the first two bytes are requested; the body is never read, because only the
            // status and headers are used.
            httpRequest.headers.add("Range", "bytes=0-1");
            HttpURLConnection connection = httpRequest.openWithMethod("GET");
            try {
                int responseCode = 0;
                try {
                    responseCode = connection.getResponseCode();
                } catch (Exception ex) {
                    // When reading the status fails, the network check decides what propagates:
                    // offline gives a RestrictMessageException with a message, otherwise the
                    // original exception is rethrown unchanged.
                    if (!ApnHelper.isNetworkAvailable()) {
                        throw new RestrictMessageException("没有网络");
                    } else {
                        throw ex;
                    }
                }
                if (!RequestSender.isSuccessCode(responseCode)){
                    throw new BadHttpCodeException(responseCode, "bad http code: " + responseCode);
                }

                String header = connection.getHeaderField("Server-md5");
                // A missing header becomes the text "null" instead of a null value, because
                // RxJava's fromCallable rejects null; the later comparison is made against that
                // text.
                return header == null ? "null" : header;
            } finally {
                // Runs on success and on every thrown exception, so the connection is released on
                // each path.
                connection.disconnect();
            }
        }

        ServerMd5Fetcher(String url) {
            this.url = url;
        }
    }

    /**
     * apply receives the fetched header value and casts it to String; the generic parameters are
     * not used for the conversion.
     */
    static final class Md5ResultMapper<T, R> implements Function<T, R> {
        final File file;

        @Override
        public Object apply(Object o) {
            return toMd5Result((String) o);
        }

        public final Md5CheckResult toMd5Result(String it) {
            String actualMd5 = FileMd5.computeFileMd5(file);
            // A null-safe equality on the two strings, so hashes that differ only in letter case
            // count as a mismatch.
            boolean matches = Intrinsics.areEqual(it,actualMd5);
            return new Md5CheckResult(matches, actualMd5, it);
        }

        Md5ResultMapper(File file) {
            this.file = file;
        }
    }

    /**
     * Carries the HTTP status that failed the success check, alongside the message passed to the
     * superclass.
     */
    public static final class BadHttpCodeException extends RuntimeException {
        private final int responseCode;
        private final String message;

        public BadHttpCodeException(int responseCode, String msg) {
            super(msg);
            this.responseCode = responseCode;
            this.message = msg;
        }
    }

    /**
     * Value holder for one check; equals and hashCode cover all three fields.
     */
    public static final class Md5CheckResult {
        private final boolean match;
        private final String actualMd5;
        private final String serverMd5;


        public final boolean isMatch() {
            return this.match;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Md5CheckResult) {
                    Md5CheckResult other = (Md5CheckResult)o;
                    if (this.match == other.match && Intrinsics.areEqual(this.actualMd5,other.actualMd5) && Intrinsics.areEqual(this.serverMd5,other.serverMd5)){
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int matchHash = this.match ? 1 : 0;
            String value = this.actualMd5;
            // Example: match true with both hashes null gives (1 * 31 + 0) * 31 + 0 = 961.
            int result = (matchHash * 31 + (value != null ? value.hashCode() : 0)) * 31;
            value = this.serverMd5;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Md5CheckResult(match=" + this.match + ", actualMd5=" + this.actualMd5 + ", serverMd5=" + this.serverMd5 + ")";
        }

        public Md5CheckResult(boolean match, String actualMd5, String serverMd5) {
            super();
            this.match = match;
            this.actualMd5 = actualMd5;
            this.serverMd5 = serverMd5;
        }
    }
}
