/*
 * Two-string comparison hook; each implementation sets the match rule.
 */
package com.tencent.qqmusic.qzdownloader.downloader.handler;

public interface StringMatcher {

    boolean matches(String s1, String s2);
}
