/*
 * Converts a Gender to its integer value and an integer back to a Gender, through static methods
 * that forward to one shared Companion instance created when the class loads. toValue rejects a
 * null gender before reading its value, and toGender hands the integer to Gender.Companion.of.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenderMapper {
    public static final Companion companion = new Companion(null);

    public static final int toValue(Gender gender) {
        return companion.toValue(gender);
    }

    public static final Gender toGender(int i) {
        return companion.toGender(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int toValue(Gender gender) {
            Intrinsics.checkParameterIsNotNull(gender, "gender");
            return gender.getValue();
        }

        public final Gender toGender(int i) {
            return Gender.Companion.of(i);
        }
    }
}
