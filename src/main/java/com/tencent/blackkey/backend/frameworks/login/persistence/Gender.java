/*
 * Maps each gender to the integer stored for it and a display word, and turns a stored integer
 * back into a gender through the nested Companion's lookup.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

/**
 * <ul>
 *     <li>保密         0</li>
 *     <li>男           1</li>
 *     <li>女           2</li>
 * </ul>
 */
public enum Gender {
    SECRET(0, "保密"),
    MALE(1, "男"),
    FEMALE(2, "女");

    public static final Companion Companion = new Companion();

    private final int value;
    private final String word;

    Gender(int value, String word) {
        this.value = value;
        this.word = word;
    }

    public int getValue() {
        return value;
    }

    public String getWord() {
        return word;
    }

    public static Gender of(int value) {
        return Companion.of(value);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Any value other than 1 or 2, including 0 and unknown codes such as 7, falls through to
         * SECRET, so decoding never throws.
         */
        public Gender of(int value) {
            if(value == MALE.getValue()) {
                return MALE;
            } else if(value == FEMALE.getValue()) {
                return FEMALE;
            } else {
                return SECRET;
            }
        }
    }

}
