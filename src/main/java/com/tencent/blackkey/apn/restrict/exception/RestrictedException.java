package com.tencent.blackkey.apn.restrict.exception;

import com.tencent.blackkey.apn.restrict.AccessType;

/**
 * Thrown when the user has restricted this type of access.
 */
public class RestrictedException extends Exception {
    private final AccessType accessType;

    public RestrictedException(AccessType accessType) {
        super("access restricted: " + accessType);
        this.accessType = accessType;
    }

    public final AccessType getAccessType() {
        return accessType;
    }
}
