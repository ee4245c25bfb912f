/*
 * Turns a throwable into the error pair used in play statistics: a StatSource value, plus a long
 * errorCode whose high 32 bits carry a detail state and whose low 32 bits carry a branch code.
 * Classification looks at the throwable returned by ThrowableUtils.getRootCause, not the one
 * passed in. The instanceof checks run in order and the first match wins. ThrowableStat is the
 * caller shown here.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import com.tencent.blackkey.apn.restrict.error.RestrictMessageException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.upstream.DownloadServiceLoader;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.common.utils.ThrowableUtils;
import com.tencent.blackkey.media.player.error.HttpReadException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.blackkey.media.player.error.SourceException;
import com.tencent.qqmusic.mediaplayer.upstream.DataSourceException;

public final class ReportCodeMapper {

    public static final ReportCodeMapper INSTANCE = new ReportCodeMapper();

    private ReportCodeMapper() {

    }

    public final ReportCode toReportCode(Throwable throwable) {
        int error;
        long errorCode;

        Throwable root = ThrowableUtils.getRootCause(throwable);
        if (root instanceof RestrictMessageException) {
            error = StatKeys.StatSource.NETWORK.getStatValue();
            errorCode = pack(0, 7);
        } else if (root instanceof DataSourceException) {
            error = StatKeys.StatSource.NETWORK.getStatValue();
            errorCode = pack(0, 3);
        } else if (root instanceof HttpReadException) {
            error = StatKeys.StatSource.NETWORK.getStatValue();
            // The HTTP result state fills the high half: resultState 2 packs to (2L << 32) | 4 =
            // 8589934596.
            errorCode = pack(((HttpReadException) root).getResultState(), 4);
        } else if (root instanceof NetworkException) {
            error = StatKeys.StatSource.NETWORK.getStatValue();
            errorCode = pack(0, 2);
        } else if (root instanceof DownloadServiceLoader.DownloadStateException) {
            error = StatKeys.StatSource.NETWORK.getStatValue();
            // Same layout with branch code 6, keeping the download result state in the high half.
            errorCode = pack(((DownloadServiceLoader.DownloadStateException) root).resultState, 6);
        } else if (root instanceof FetchException) {
            error = StatKeys.StatSource.VKEY.getStatValue();
            // The fetch failure's own code fills the low half, and the error becomes VKEY rather
            // than NETWORK.
            errorCode = pack(0,
                 ((FetchException) root).getCode());
        } else if (root instanceof SourceException) {
            error = StatKeys.StatSource.BLOCK.getStatValue();
            errorCode = pack(0, 5);
        } else {
            // Any root not matched above reports OTHER with errorCode 0.
            error = StatKeys.StatSource.OTHER.getStatValue();
            errorCode = pack(0, 0);
        }
        return new ReportCode(error, errorCode);
    }

    // The first value goes into the high 32 bits, the second into the low 32 bits.
    private final long pack(int error, int errorCode) {
        long packed = 0L;
        packed = packed | (((long) error & 0xFFFFFFFFL) << 32);
        // Masking the low value matters: without it, errorCode -1 would sign-extend and set all 64
        // bits; with it, pack(0, -1) is 4294967295.
        packed = packed | ((long) errorCode & 0xFFFFFFFFL);

        return packed;
    }

    /**
     * Immutable pair compared by value; equals and hashCode both use error and errorCode, so equal
     * codes hash alike.
     */
    public static final class ReportCode {
        public ReportCode(int error, long errorCode) {
            this.error = error;
            this.errorCode = errorCode;
        }

        public final int getError() {
            return this.error;
        }

        public final long getErrorCode() {
            return this.errorCode;
        }

        @Override
        public boolean equals(Object other) {
            return this != other ? (other instanceof ReportCode ? (this.error == ((ReportCode) other).error) && (this.errorCode == ((ReportCode) other).errorCode) : false) : true;
        }

        @Override
        public int hashCode() {
            // Example: error 2 with errorCode 3 hashes to 2 * 31 + 3 = 65.
            return this.error * 31 + Long.valueOf(this.errorCode).hashCode();
        }

        @Override
        public String toString() {
            return "ReportCode(error=" + this.error + ", errorCode=" + this.errorCode + ")";
        }

        private final int error;
        private final long errorCode;
    }
}
