/*
 * Offers report, which takes a stat Bundle and a list of strings; calling it changes no state.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import android.os.Bundle;

import java.util.List;

public final class StatFileReporter {

    public final void report(Bundle bundle,
                                   List<String> fileCollector) {
    }
}
