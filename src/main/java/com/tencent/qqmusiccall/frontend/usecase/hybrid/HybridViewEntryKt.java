/*
 * Converts a launch Bundle into a HybridViewEntry by reading three keys: "hippyEntry" for the page
 * entry, "hippyDebug" for the debug flag and "hippyParams" for a nested parameter bundle.
 */
package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.os.Bundle;

import com.tencent.qqmusic.gfe.hybridview.HybridViewEntry;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"HYBRID_ENTRY_KEY_HIPPY_DEBUG", "", "HYBRID_ENTRY_KEY_HIPPY_ENTRY", "HYBRID_ENTRY_KEY_HIPPY_PARAMS", "toHybridViewEntry", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "Landroid/os/Bundle;", "app_release"})
public final class HybridViewEntryKt {
    // Missing keys fall back as follows: an absent entry string becomes an empty string, an absent
    // debug flag becomes false, and an absent params bundle leaves the entry's params as they
    // were, because setHippyParams is not called. For example, a bundle holding only
    // hippyDebug=true yields an entry with an empty page entry and debugging on.
    public static final HybridViewEntry toHybridViewEntry(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "$this$toHybridViewEntry");
        HybridViewEntry hybridViewEntry = new HybridViewEntry();
        String pageEntry = bundle.getString("hippyEntry");
        if (pageEntry == null) {
            pageEntry = "";
        }
        hybridViewEntry.hippyPageEntry(pageEntry);
        hybridViewEntry.hippyDebug(bundle.getBoolean("hippyDebug", false));
        Bundle hippyParams = bundle.getBundle("hippyParams");
        if (hippyParams != null) {
            hybridViewEntry.setHippyParams(hippyParams);
        }
        return hybridViewEntry;
    }
}
