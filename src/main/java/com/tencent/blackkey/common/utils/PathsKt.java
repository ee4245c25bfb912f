/*
 * Joins path parts with a separator, File.separator by default, adding it only where a part does
 * not already end with it.
 */
package com.tencent.blackkey.common.utils;

import java.io.File;
import java.util.Arrays;

import kotlin.text.StringsKt;

public final class PathsKt {
    public static final String join(String... paths) {
        return joinWith(File.separator, Arrays.copyOf(paths, paths.length));
    }

    public static final String joinWith(String joiner, String... paths) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            stringBuilder.append(paths[i]);
            // No separator follows the last part: joinWith("/", "a/", "b") gives "a/b".
            if (i != paths.length - 1 && !StringsKt.endsWith(paths[i], joiner, false)) {
                stringBuilder.append(joiner);
            }
        }
        return stringBuilder.toString();
    }
}
