/*
 * Turns the show-full-version flag into the version label. When the flag is false the label is the
 * prefix plus the version name alone. When it is true the label is the version name, a fixed
 * marker and the version number.
 */
package com.tencent.qqmusiccall.frontend.usecase.about;

import androidx.arch.core.util.Function;

import com.tencent.qqmusiccall.App;

final class VersionNameMapper<I, O> implements Function {
    /**
     * The single shared instance. It holds no state, and the private constructor keeps it the only
     * one.
     */
    public static final VersionNameMapper INSTANCE;

    @Override
    public Object apply(Object input) {
        return this.mapVersion((Boolean) input);
    }

    public final String mapVersion(Boolean showFullVersion) {
        StringBuilder stringBuilder = (new StringBuilder()).append("版本号 ");
        // A null input throws at booleanValue, so the source LiveData must always hold a non-null
        // value.
        return stringBuilder
                .append(showFullVersion.booleanValue() ? App.Companion.getInstance()
                        .getContext().getEnv()
                        .getVersionName() + ".11bfda49." + App.Companion.getInstance()
                        .getContext().getEnv()
                        .getVersionNumber() : App.Companion.getInstance()
                        .getContext().getEnv()
                        .getVersionName())
                .toString();
    }

    static {
        INSTANCE = new VersionNameMapper();
    }

    private VersionNameMapper() {
    }
}
