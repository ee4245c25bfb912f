/*
 * Formats one log record as text: a one-letter level, a date and time, the thread name, msg in
 * brackets and strThrowable, followed by a stack trace when a Throwable is given. The time text
 * comes from an inner TimeFormatter that caches calendar fields and advances them by the gap since
 * the previous record. It falls back to a full Calendar computation on the first call or when a
 * time leaves the cached day. One StringBuilder is reset and reused for every call, and each
 * result is taken from it with toString.
 */
package com.tencent.base.debug;

import android.util.Log;

import java.util.Calendar;

public final class LogFormatter {

    private StringBuilder buffer = new StringBuilder();
    private TimeFormatter timeFormatter = new TimeFormatter();

    private LogFormatter() {
    }

    public static LogFormatter newInstance() {
        return new LogFormatter();
    }

    /**
     * The long tag argument is used as the record time. Output looks like W/<date> <time>
     * [main][net] timeout plus a newline, and a null thread prints N/A. An OutOfMemoryError while
     * building returns an empty string.
     */
    public String format(int level, Thread thread, long tag, String msg, String strThrowable, Throwable throwable) {

        StringBuilder buffer = this.buffer;
        try {
            buffer.setLength(0);
            timeFormatter.update(tag);
            buffer.append(levelName(level));
            buffer.append('/');
            timeFormatter.appendTo(buffer);
            buffer.append(' ');
            buffer.append('[');
            if (thread == null) {
                buffer.append("N/A");
            } else {
                buffer.append(thread.getName());
            }
            buffer.append(']');
            buffer.append('[');
            buffer.append(msg);
            buffer.append(']');
            buffer.append(' ');
            buffer.append(strThrowable);
            buffer.append('\n');
            if (throwable != null) {
                buffer.append("* Throwable : \n");
                buffer.append(Log.getStackTraceString(throwable)).append('\n');
            }

            return buffer.toString();
        } catch(OutOfMemoryError e) {
            return "";
        }
    }

    void clearBuffer() {
        StringBuilder buffer = this.buffer;
        int length = buffer.length();
        if (length > 0) {
            try {
                buffer.delete(0, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps the single-bit level values to letters; any other value, including a combined mask such
     * as 3, gives -.
     */
    public final String levelName(int level) {
        switch(level) {
            case 1: {
                return "V";
            }

            case 2: {
                return "D";
            }

            case 4: {
                return "I";
            }

            case 8: {
                return "W";
            }

            case 16: {
                return "E";
            }

            case 32: {
                return "A";
            }

            default: {
                return "-";
            }
        }
    }

    /**
     * Keeps the broken-down fields of the last formatted time so most updates avoid a Calendar
     * lookup; add holds the carry left by the last wrapValue call.
     */
    private class TimeFormatter {

        int year;
        int month;
        int day;

        int hour = 0;
        int min = 0;
        int second = 0;
        int millis = 0;

        private long lastTime;
        private long dayStart;
        private long dayEnd;
        private int add;

        /**
         * Recomputes fully when nothing is cached yet or the time lies outside the cached day,
         * because advance only carries up to hours and never changes day, month or year.
         */
        void update(long time) {
            if (lastTime == 0 || time >= dayEnd || time <= dayStart) {
                recalculate(time);
            } else {
                // The gap is negative for an earlier time within the same day, and wrapValue then
                // borrows instead of carrying.
                int deltaTime = (int) (time - lastTime);
                advance(deltaTime);
                lastTime = time;
            }
        }

        private void recalculate(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            lastTime = time;
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            millis = calendar.get(Calendar.MILLISECOND);

            calendar.set(year, month, day, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStart = calendar.getTimeInMillis();

            calendar.add(Calendar.DATE, 1);
            dayEnd = calendar.getTimeInMillis();
        }

        /**
         * Carries ripple upward from milliseconds only while each step leaves a nonzero add.
         * Example: 59 s 950 ms plus 120 ms gives 70 ms with carry 1, then 60 s becomes 0 with
         * carry 1, so the minute advances by one.
         */
        private void advance(int deltaTime) {
            millis = wrapValue(deltaTime, millis, 1000);
            if (add != 0) {
                second = wrapValue(add, second, 60);
                if (add != 0) {
                    min = wrapValue(add, min, 60);
                    if (add != 0) {
                        hour = wrapValue(add, hour, 60);
                    }
                }
            }
        }

        /**
         * Returns value+deltaValue brought into 0..limit-1 and leaves the carry in add, negative
         * for a borrow. Example with limit 1000: value 0 and delta -30 give 970 with add -1; delta
         * -1000 gives 0 with add -1.
         */
        private int wrapValue(int deltaValue, int value, int limit) {
            int value1 = value + deltaValue;
            add = 0;
            if (value1 >= limit) {
                add = value1 / limit;
                value1 -= add * limit;
            } else if (value1 < 0) {
                add = (- value1) / limit;
                value1 += (add + 1) * limit;
                if (value1 == limit) {
                    value1 = 0;
                } else {
                    ++ add;
                }
                add = - add;
            }
            return value1;
        }

        void appendTo(StringBuilder sb) {
            sb.append(year);
            sb.append("-");
            // month holds Calendar's zero-based value, so stored 0..8 prints as 01..09 after the
            // +1.
            if (month < 9) {
                sb.append(0);
            }
            sb.append(month + 1);
            sb.append("-");
            if (day < 10) {
                sb.append(0);
            }
            sb.append(day);
            sb.append(" ");
            if (hour < 10) {
                sb.append(0);
            }
            sb.append(hour);
            sb.append(":");
            if (min < 10) {
                sb.append(0);
            }
            sb.append(min);
            sb.append(":");
            if (second < 10) {
                sb.append(0);
            }
            sb.append(second);
            sb.append(".");
            // Pads milliseconds to three digits: 5 prints 005 and 42 prints 042.
            if (millis < 10) {
                sb.append("00");
            } else if (millis < 100) {
                sb.append(0);
            }
            sb.append(millis);
        }
    }
}
