package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.os.Bundle;

import com.tencent.qqmusic.gfe.hybridview.HybridViewEntry;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"HYBRID_ENTRY_KEY_HIPPY_DEBUG", "", "HYBRID_ENTRY_KEY_HIPPY_ENTRY", "HYBRID_ENTRY_KEY_HIPPY_PARAMS", "toHybridViewEntry", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "Landroid/os/Bundle;", "app_release"})
public final class HybridViewEntryKt {
    public static final HybridViewEntry toHybridViewEntry(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "$this$toHybridViewEntry");
        HybridViewEntry hybridViewEntry = new HybridViewEntry();
        String string = bundle.getString("hippyEntry");
        if (string == null) {
            string = "";
        }
        hybridViewEntry.hippyPageEntry(string);
        hybridViewEntry.hippyDebug(bundle.getBoolean("hippyDebug", false));
        Bundle bundle2 = bundle.getBundle("hippyParams");
        if (bundle2 != null) {
            hybridViewEntry.setHippyParams(bundle2);
        }
        return hybridViewEntry;
    }
}
