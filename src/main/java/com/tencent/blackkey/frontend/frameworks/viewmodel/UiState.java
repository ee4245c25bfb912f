/*
 * Closed set of screen states: Content, Empty and Idle as singletons, and Loading, which carries a
 * wording and a cancel callback. The private constructor and the marker constructor keep
 * subclasses to the nested classes, so callers can test the singletons by identity or instanceof
 * and compare Loading values with equals.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {
    private UiState() {
    }

    /**
     * Called only by the nested subclasses; the marker argument is unused and only selects this
     * overload.
     */
    public UiState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Content extends UiState {
        public static final Content CONTENT = new Content();

        private Content() {
            super(null);
        }
    }

    public static final class Empty extends UiState {
        public static final Empty EMPTY = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Loading extends UiState {
        private final String wording;
        private final Function0<Unit> onCancel;

        public final String getWording() {
            return this.wording;
        }

        public final Function0<Unit> getOnCancel() {
            return this.onCancel;
        }

        public Loading(String wording, Function0<Unit> onCancel) {
            super((DefaultConstructorMarker) null);
            this.wording = wording;
            this.onCancel = onCancel;
        }

        // Unset arguments flagged in mask fall back to their defaults
        public Loading(String wording, Function0 onCancel, int mask, DefaultConstructorMarker marker) {
            // Example: the no-argument constructor passes mask 3, giving wording "" and
            // DEFAULT_ON_CANCEL; mask 1 alone blanks the wording but keeps the given callback.
            this((mask & 1) != 0 ? "" : wording, (mask & 2) != 0 ? (Function0) DefaultCancelAction.DEFAULT_ON_CANCEL : onCancel);
        }

        /**
         * Both defaults are shared values, so any two Loading instances built without arguments
         * are equal.
         */
        public Loading() {
            this((String) null, (Function0) null, 3, (DefaultConstructorMarker) null);
        }

        /**
         * Two Loading instances are equal when their wordings and their onCancel callbacks are
         * each equal, with null matching null.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Loading) {
                    Loading loading = (Loading) other;
                    if (Intrinsics.areEqual(this.wording, loading.wording) && Intrinsics.areEqual(this.onCancel, loading.onCancel)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String wording = this.wording;
            // Combines the field hashes with a multiplier of 31 and counts null fields as 0, which
            // keeps it consistent with equals.
            int result = (wording != null ? wording.hashCode() : 0) * 31;
            Function0 onCancel = this.onCancel;
            return result + (onCancel != null ? onCancel.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Loading(wording=" + this.wording + ", onCancel=" + this.onCancel + ")";
        }
    }

    public static final class Idle extends UiState {
        public static final Idle IDLE = new Idle();

        private Idle() {
            super(null);
        }
    }
}
