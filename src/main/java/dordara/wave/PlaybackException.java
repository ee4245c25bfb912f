package dordara.wave;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

@Metadata(
        mv       = {1, 1, 16},
        d1       = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0010\u0016\n\u0002\b\u0005\u0018\0 \f2\u00060\u0001j\u0002`\u0002:\u0001\fB!\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\r",
        d2       = {"Lornithopter/wave/PlaybackException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "message", "", "exception", "", "code", "", "(Ljava/lang/String;Ljava/lang/Throwable;[J)V", "getCode", "()[J", "Companion", "wave_release"}
)
public final class PlaybackException extends RuntimeException {

    @Metadata(
            mv       = {1, 1, 16},
            d1       = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0007J\u0010\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\nH\u0007\u00a8\u0006\u000b",
            d2       = {"Lornithopter/wave/PlaybackException$Companion;", "", "()V", "createForRenderer", "Lornithopter/wave/PlaybackException;", "e", "", "code", "", "createForSource", "Ljava/io/IOException;", "wave_release"}
    )
    public static final class Companion {

        private Companion() {
        }

        public final PlaybackException createForSource(IOException e) {
            return new PlaybackException("", e, null, 4, null);
        }

        public final PlaybackException createForRenderer(Throwable e, int code) {
            return new PlaybackException("", e, new long[]{code});
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final Companion companion = new Companion(null);
    private final long[] code;

    public final long[] getCode() {
        return this.code;
    }

    public PlaybackException(String message, Throwable exception, long[] code) {
        super(message, exception);
        this.code = code;
    }

    public PlaybackException(String message, Throwable exception) {
        this(message, exception, new long[]{-1});
    }

    // Bit 4 of the mask set: code falls back to {-1}.
    public PlaybackException(String message, Throwable exception, long[] code, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(message, exception, (mask & 4) != 0 ? new long[]{-1} : code);
    }
}
