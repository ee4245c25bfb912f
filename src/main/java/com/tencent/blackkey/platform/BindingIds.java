/*
 * Integer ids for data binding variables; item, selectable and selected match the ids in the
 * mapper's name table.
 */
package com.tencent.blackkey.platform;

@SuppressWarnings({"unused"})
public class BindingIds {
    public static final int all = 0;
    public static final int item = 8;
    public static final int selectable = 11;
    public static final int selected = 13;
}
