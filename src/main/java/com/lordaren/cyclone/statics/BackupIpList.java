/*
 * Declares an empty marker type with no members.
 */
package com.lordaren.cyclone.statics;

public interface BackupIpList {
}
