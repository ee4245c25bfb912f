package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.Metadata;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u0016B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t0\u00072\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u0005J\u0010\u0010\r\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u000e\u001a\u00020\u0005J\u0018\u0010\u000f\u001a\u0004\u0018\u00010\u00102\u0006\u0010\u0011\u001a\u00020\b2\u0006\u0010\u0012\u001a\u00020\u0013J\"\u0010\u0014\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u00150\u00072\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u0005R\u001a\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videotoaudio/utils/MediaUtils;", "", "()V", "mimeMap", "", "", "getCodec", "Lkotlin/Pair;", "Landroid/media/MediaCodec;", "Landroid/media/MediaExtractor;", "file", "Ljava/io/File;", "targetMimePrefix", "getFileExtensionFromMime", "mime", "registerCallback", "Landroid/os/HandlerThread;", "codec", "callback", "Landroid/media/MediaCodec$Callback;", "selectTargetMedia", "Landroid/media/MediaFormat;", "NoTargetMimeFoundException", "app_release"})
public final class MediaUtils {
    public static final MediaUtils INSTANCE = new MediaUtils();
    private static final Map<String, String> mimeMap = MapsKt.mapOf(TuplesKt.to("audio/mp4a-latm", "m4a"), TuplesKt.to("video/3gpp2", "3g2"), TuplesKt.to("video/3gp", "3gp"), TuplesKt.to("video/3gpp", "3gp"), TuplesKt.to("application/x-compressed", "7zip"), TuplesKt.to("audio/x-acc", "aac"), TuplesKt.to("audio/ac3", "ac3"), TuplesKt.to("application/postscript", "ai"), TuplesKt.to("audio/x-aiff", "aif"), TuplesKt.to("audio/aiff", "aif"), TuplesKt.to("audio/x-au", "au"), TuplesKt.to("video/x-msvideo", "avi"), TuplesKt.to("video/msvideo", "avi"), TuplesKt.to("video/avi", "avi"), TuplesKt.to("application/x-troff-msvideo", "avi"), TuplesKt.to("application/macbinary", "bin"), TuplesKt.to("application/mac-binary", "bin"), TuplesKt.to("application/x-binary", "bin"), TuplesKt.to("application/x-macbinary", "bin"), TuplesKt.to("image/bmp", "bmp"), TuplesKt.to("image/x-bmp", "bmp"), TuplesKt.to("image/x-bitmap", "bmp"), TuplesKt.to("image/x-xbitmap", "bmp"), TuplesKt.to("image/x-win-bitmap", "bmp"), TuplesKt.to("image/x-windows-bmp", "bmp"), TuplesKt.to("image/ms-bmp", "bmp"), TuplesKt.to("image/x-ms-bmp", "bmp"), TuplesKt.to("application/bmp", "bmp"), TuplesKt.to("application/x-bmp", "bmp"), TuplesKt.to("application/x-win-bitmap", "bmp"), TuplesKt.to("application/cdr", "cdr"), TuplesKt.to("application/coreldraw", "cdr"), TuplesKt.to("application/x-cdr", "cdr"), TuplesKt.to("application/x-coreldraw", "cdr"), TuplesKt.to("image/cdr", "cdr"), TuplesKt.to("image/x-cdr", "cdr"), TuplesKt.to("zz-application/zz-winassoc-cdr", "cdr"), TuplesKt.to("application/mac-compactpro", "cpt"), TuplesKt.to("application/pkix-crl", "crl"), TuplesKt.to("application/pkcs-crl", "crl"), TuplesKt.to("application/x-x509-ca-cert", "crt"), TuplesKt.to("application/pkix-cert", "crt"), TuplesKt.to("text/css", "css"), TuplesKt.to("text/x-comma-separated-values", "csv"), TuplesKt.to("text/comma-separated-values", "csv"), TuplesKt.to("application/vnd.msexcel", "csv"), TuplesKt.to("application/x-director", "dcr"), TuplesKt.to("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"), TuplesKt.to("application/x-dvi", "dvi"), TuplesKt.to("message/rfc822", "eml"), TuplesKt.to("application/x-msdownload", "exe"), TuplesKt.to("video/x-f4v", "f4v"), TuplesKt.to("audio/x-flac", "flac"), TuplesKt.to("video/x-flv", "flv"), TuplesKt.to("image/gif", "gif"), TuplesKt.to("application/gpg-keys", "gpg"), TuplesKt.to("application/x-gtar", "gtar"), TuplesKt.to("application/x-gzip", "gzip"), TuplesKt.to("application/mac-binhex40", "hqx"), TuplesKt.to("application/mac-binhex", "hqx"), TuplesKt.to("application/x-binhex40", "hqx"), TuplesKt.to("application/x-mac-binhex40", "hqx"), TuplesKt.to("text/html", "html"), TuplesKt.to("image/x-icon", "ico"), TuplesKt.to("image/x-ico", "ico"), TuplesKt.to("image/vnd.microsoft.icon", "ico"), TuplesKt.to("text/calendar", "ics"), TuplesKt.to("application/java-archive", "jar"), TuplesKt.to("application/x-java-application", "jar"), TuplesKt.to("application/x-jar", "jar"), TuplesKt.to("image/jp2", "jp2"), TuplesKt.to("video/mj2", "jp2"), TuplesKt.to("image/jpx", "jp2"), TuplesKt.to("image/jpm", "jp2"), TuplesKt.to("image/jpeg", "jpeg"), TuplesKt.to("image/pjpeg", "jpeg"), TuplesKt.to("application/x-javascript", "js"), TuplesKt.to("application/json", "json"), TuplesKt.to("text/json", "json"), TuplesKt.to("application/vnd.google-earth.kml+xml", "kml"), TuplesKt.to("application/vnd.google-earth.kmz", "kmz"), TuplesKt.to("text/x-log", "log"), TuplesKt.to("audio/x-m4a", "m4a"), TuplesKt.to("application/vnd.mpegurl", "m4u"), TuplesKt.to("audio/midi", "mid"), TuplesKt.to("application/vnd.mif", "mif"), TuplesKt.to("video/quicktime", "mov"), TuplesKt.to("video/x-sgi-movie", "movie"), TuplesKt.to("audio/mpeg", "mp3"), TuplesKt.to("audio/mpg", "mp3"), TuplesKt.to("audio/mpeg3", "mp3"), TuplesKt.to("audio/mp3", "mp3"), TuplesKt.to("video/mp4", "mp4"), TuplesKt.to("video/mpeg", "mpeg"), TuplesKt.to("application/oda", "oda"), TuplesKt.to("audio/ogg", "ogg"), TuplesKt.to("video/ogg", "ogg"), TuplesKt.to("application/ogg", "ogg"), TuplesKt.to("application/x-pkcs10", "p10"), TuplesKt.to("application/pkcs10", "p10"), TuplesKt.to("application/x-pkcs12", "p12"), TuplesKt.to("application/x-pkcs7-signature", "p7a"), TuplesKt.to("application/pkcs7-mime", "p7c"), TuplesKt.to("application/x-pkcs7-mime", "p7c"), TuplesKt.to("application/x-pkcs7-certreqresp", "p7r"), TuplesKt.to("application/pkcs7-signature", "p7s"), TuplesKt.to("application/pdf", "pdf"), TuplesKt.to("application/octet-stream", "pdf"), TuplesKt.to("application/x-x509-user-cert", "pem"), TuplesKt.to("application/x-pem-file", "pem"), TuplesKt.to("application/pgp", "pgp"), TuplesKt.to("application/x-httpd-php", "php"), TuplesKt.to("application/php", "php"), TuplesKt.to("application/x-php", "php"), TuplesKt.to("text/php", "php"), TuplesKt.to("text/x-php", "php"), TuplesKt.to("application/x-httpd-php-source", "php"), TuplesKt.to("image/png", "png"), TuplesKt.to("image/x-png", "png"), TuplesKt.to("application/powerpoint", "ppt"), TuplesKt.to("application/vnd.ms-powerpoint", "ppt"), TuplesKt.to("application/vnd.ms-office", "ppt"), TuplesKt.to("application/msword", "doc"), TuplesKt.to("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"), TuplesKt.to("application/x-photoshop", "psd"), TuplesKt.to("image/vnd.adobe.photoshop", "psd"), TuplesKt.to("audio/x-realaudio", "ra"), TuplesKt.to("audio/x-pn-realaudio", "ram"), TuplesKt.to("application/x-rar", "rar"), TuplesKt.to("application/rar", "rar"), TuplesKt.to("application/x-rar-compressed", "rar"), TuplesKt.to("audio/x-pn-realaudio-plugin", "rpm"), TuplesKt.to("application/x-pkcs7", "rsa"), TuplesKt.to("text/rtf", "rtf"), TuplesKt.to("text/richtext", "rtx"), TuplesKt.to("video/vnd.rn-realvideo", "rv"), TuplesKt.to("application/x-stuffit", "sit"), TuplesKt.to("application/smil", "smil"), TuplesKt.to("text/srt", "srt"), TuplesKt.to("image/svg+xml", "svg"), TuplesKt.to("application/x-shockwave-flash", "swf"), TuplesKt.to("application/x-tar", "tar"), TuplesKt.to("application/x-gzip-compressed", "tgz"), TuplesKt.to("image/tiff", "tiff"), TuplesKt.to("text/plain", "txt"), TuplesKt.to("text/x-vcard", "vcf"), TuplesKt.to("application/videolan", "vlc"), TuplesKt.to("text/vtt", "vtt"), TuplesKt.to("audio/x-wav", "wav"), TuplesKt.to("audio/wave", "wav"), TuplesKt.to("audio/wav", "wav"), TuplesKt.to("application/wbxml", "wbxml"), TuplesKt.to("video/webm", "webm"), TuplesKt.to("audio/x-ms-wma", "wma"), TuplesKt.to("application/wmlc", "wmlc"), TuplesKt.to("video/x-ms-wmv", "wmv"), TuplesKt.to("video/x-ms-asf", "wmv"), TuplesKt.to("application/xhtml+xml", "xhtml"), TuplesKt.to("application/excel", "xl"), TuplesKt.to("application/msexcel", "xls"), TuplesKt.to("application/x-msexcel", "xls"), TuplesKt.to("application/x-ms-excel", "xls"), TuplesKt.to("application/x-excel", "xls"), TuplesKt.to("application/x-dos_ms_excel", "xls"), TuplesKt.to("application/xls", "xls"), TuplesKt.to("application/x-xls", "xls"), TuplesKt.to("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"), TuplesKt.to("application/vnd.ms-excel", "xlsx"), TuplesKt.to("application/xml", "xml"), TuplesKt.to("text/xml", "xml"), TuplesKt.to("text/xsl", "xsl"), TuplesKt.to("application/xspf+xml", "xspf"), TuplesKt.to("application/x-compress", "z"), TuplesKt.to("application/x-zip", "zip"), TuplesKt.to("application/zip", "zip"), TuplesKt.to("application/x-zip-compressed", "zip"), TuplesKt.to("application/s-compressed", "zip"), TuplesKt.to("multipart/x-zip", "zip"), TuplesKt.to("text/x-scriptzsh", "zsh"));

    private MediaUtils() {
    }

    public final Pair<MediaExtractor, MediaFormat> selectTargetMedia(File file, String targetMimePrefix) throws NoTargetMimeFoundException {
        Object found;
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(targetMimePrefix, "targetMimePrefix");
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(file.getAbsolutePath());
        } catch (IOException exception) {
            mediaExtractor.release();
            throw rethrow(exception);
        }
        // Find the first track whose MIME type starts with the given prefix
        Iterator iterator = ((Iterable) RangesKt.until(0, mediaExtractor.getTrackCount())).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            Object next = iterator.next();
            String mime = mediaExtractor.getTrackFormat(((Number) next).intValue()).getString("mime");
            if (mime != null ? StringsKt.startsWith(mime, targetMimePrefix, false) : false) {
                found = next;
                break;
            }
        }
        Integer trackIndex = (Integer) found;
        if (trackIndex == null) {
            mediaExtractor.release();
            throw new NoTargetMimeFoundException(targetMimePrefix, "没有对应MIME(" + targetMimePrefix + ")的内容");
        }
        mediaExtractor.selectTrack(trackIndex.intValue());
        MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex.intValue());
        return new Pair<>(mediaExtractor, trackFormat);
    }

    public final String getFileExtensionFromMime(String mime) {
        Intrinsics.checkParameterIsNotNull(mime, "mime");
        return mimeMap.get(mime);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00060\u0001j\u0002`\u0002B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videotoaudio/utils/MediaUtils$NoTargetMimeFoundException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "mime", "", "message", "(Ljava/lang/String;Ljava/lang/String;)V", "getMime", "()Ljava/lang/String;", "app_release"})
    public static final class NoTargetMimeFoundException extends RuntimeException {
        private final String mime;

        public NoTargetMimeFoundException(String mime, String message) {
            super(message);
            Intrinsics.checkParameterIsNotNull(mime, "mime");
            Intrinsics.checkParameterIsNotNull(message, "message");
            this.mime = mime;
        }
    }
}
