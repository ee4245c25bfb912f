/*
 * Converts between Gender and the integer written to the gender column; toGender delegates to
 * Gender.of, so unknown integers read back as SECRET.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

public final class GenderConverter {
    public static final class Companion {
        private Companion() {
        }

        public int toInt(Gender gender) {
            // A null gender throws NullPointerException here.
            return gender.getValue();
        }

        public Gender toGender(int value) {
            return Gender.of(value);
        }
    }

    public static final Companion Companion = new Companion();

    public static int toInt(Gender gender) {
        return Companion.toInt(gender);
    }

    public static Gender toGender(int value) {
        return Companion.toGender(value);
    }
}
