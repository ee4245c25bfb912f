package com.bribetro.util;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Wraps a sentence into rows that fit the view: the first row may have its own width.
 */
public class TextWrapper {

    public static String[] splitLines(String text, Paint paint, int firstWidth, int width) {
        ArrayList<String> rows = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, rows.isEmpty() ? firstWidth : width, null);
            // At least one character a row, so a glyph wider than the view still moves on.
            if (count <= 0) {
                count = 1;
            }
            rows.add(text.substring(start, start + count));
            start += count;
        }
        return rows.toArray(new String[0]);
    }
}
