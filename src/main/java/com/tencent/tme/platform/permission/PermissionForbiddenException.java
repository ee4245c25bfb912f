/*
 * Unchecked exception carrying a message plus the list of permission names involved.
 * getPermissions returns the list exactly as it was passed to the constructor.
 */
package com.tencent.tme.platform.permission;

import java.util.List;

public final class PermissionForbiddenException extends RuntimeException {
    private final List<String> permissions;

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public PermissionForbiddenException(String msg, List<String> permissions) {
        super(msg);
        this.permissions = permissions;
    }
}
