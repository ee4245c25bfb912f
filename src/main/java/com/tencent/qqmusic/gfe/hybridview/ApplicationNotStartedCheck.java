package com.tencent.qqmusic.gfe.hybridview;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u000b\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>",
        "", "invoke"})
final class ApplicationNotStartedCheck extends Lambda implements Function0<Boolean> {
    public static final ApplicationNotStartedCheck INSTANCE = new ApplicationNotStartedCheck();

    ApplicationNotStartedCheck() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return isNotStarted();
    }

    public final boolean isNotStarted() {
        return !GFEHybridViewHost.isApplicationStarted(GFEHybridViewHost.INSTANCE);
    }
}
