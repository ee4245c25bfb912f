/*
 * Groups five string keys for backup device fields, such as brand, build fingerprint and system
 * version.
 */
package com.lordaren.statistic.constant;

public interface BackupDeviceKey {
    public static final String BRAND = "brand";
    public static final String BUILD_FINGERPRINT = "bfp";
    public static final String HARDWARE_HASH = "hardwareHash";
    public static final String PRODUCT = "product";
    public static final String SYSTEM_VERSION = "systemVer";
}
