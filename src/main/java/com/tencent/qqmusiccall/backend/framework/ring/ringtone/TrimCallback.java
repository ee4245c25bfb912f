package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0'\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u000bH\u0016\u00a8\u0006\f"}, d2 = {"com/tencent/qqmusiccall/backend/framework/ring/utils/RingtoneUtil$trim$1", "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videotoaudio/utils/MediaFileExtractor$Callback;", "onError", "", "e", "", "onProgress", "percentage", "", "onSuccess", "file", "Ljava/io/File;", "app_release"})
public final class TrimCallback implements com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor.Callback {
    
    @java.lang.Override()
    public void onSuccess(@org.jetbrains.annotations.NotNull()
    java.io.File file) {
    }
    
    @java.lang.Override()
    public void onProgress(int percentage) {
    }
    
    // Rethrows the extraction error to the caller of trim.
    @java.lang.Override()
    public void onError(@org.jetbrains.annotations.NotNull()
    java.lang.Throwable e) {
        throw TrimCallback.<RuntimeException>sneakyThrow(e);
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    TrimCallback() {
        super();
    }
}
