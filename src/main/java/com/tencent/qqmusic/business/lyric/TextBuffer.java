/*
 * Wraps a StringBuilder as a character stack: chars and strings are appended at the end, and peek
 * and pop read or remove the last char.
 */
package com.tencent.qqmusic.business.lyric;

public class TextBuffer {

    private final StringBuilder buffer = new StringBuilder();

    TextBuffer() {
    }

    public void appendChar(char c) {
        buffer.append(c);
    }

    /**
     * Removes the last char by shrinking the length by one; on an empty buffer charAt(-1) throws
     * before anything changes.
     */
    public char pop() {
        final int last = buffer.length() - 1;
        final char c = buffer.charAt(last);
        buffer.setLength(last);
        return c;
    }

    public int size() {
        return buffer.length();
    }

    public char peek() {
        return buffer.charAt(buffer.length() - 1);
    }

    public String substring(int start, int end) {
        return buffer.substring(start, end);
    }

    public void appendString(String text) {
        buffer.append(text);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

}
