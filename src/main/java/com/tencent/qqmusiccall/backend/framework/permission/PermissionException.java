/*
 * Unchecked exception carrying a message plus the list of permission names it concerns, stored as
 * passed in.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import java.util.List;

public final class PermissionException extends RuntimeException {
    private final List<String> permissions;

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public PermissionException(String msg, List<String> permissions) {
        super(msg);
        this.permissions = permissions;
    }
}
