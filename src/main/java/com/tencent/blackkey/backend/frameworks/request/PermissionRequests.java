/*
 * Groups Request2, a value type that pairs a permission string with a rhetoric string, and a
 * companion object held in a static field.
 */
package com.tencent.blackkey.backend.frameworks.request;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequests {
    public static final RequestCompanion companion = new RequestCompanion(null);

    public static final class Request2 {
        private String permission;
        private String rhetoric;

        public final String getPermission() {
            return permission;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when it is the same object, or another Request2 whose two fields match under a
            // null-safe comparison.
            if (this != obj) {
                if (obj instanceof Request2) {
                    Request2 other = (Request2) obj;
                    if (Intrinsics.areEqual(permission, other.permission) && Intrinsics.areEqual(rhetoric, other.rhetoric)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String permissionText = permission;
            int i = 0;
            // Computes 31 * hash(permission) + hash(rhetoric), counting null as 0, which stays
            // consistent with equals; two null fields give 0.
            int hashCode = (permissionText != null ? permissionText.hashCode() : 0) * 31;
            String rhetoricText = rhetoric;
            if (rhetoricText != null) {
                i = rhetoricText.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "Request(permission=" + permission + ", rhetoric=" + rhetoric + ")";
        }
    }

    public static final class RequestCompanion {
        private RequestCompanion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker argument; the static field
         * passes null for it.
         */
        public RequestCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
