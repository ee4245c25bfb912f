/*
 * Named logger that forwards messages to an optional LogSink, or prints them to standard output as
 * "[tag]message" when no sink is set. Every output carries the tag "name@subtag", and every method
 * returns at once when enable is false.
 */
package com.tencent.qqmusic.common.log;

public class Logger {
    private final String tag;

    private LogSink listener = null;


    private boolean enable = true;

    public Logger(String name) {
        // A null or empty name falls back to "default", so the tag is never null or empty.
        if (name == null || name.length() == 0) {
            tag = "default";
        } else {
            tag = name;
        }
    }

    public void setListener(LogSink listener) {
        this.listener = listener;
    }

    private String tagFor(String subtag) {
        return tag + "@" + subtag;
    }

    public void i(String subtag, String formatString, Object... args) {
        if (!enable) {
            return;
        }
        // Formatting happens before the sink check, so a bad format string throws for both
        // outputs; calls with only two strings bind to the overload below and are not formatted,
        // so i(s, "50%") prints the text as given.
        String content = String.format(formatString, args);
        if (listener != null) {
            listener.i(tagFor(subtag), content);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + content);
        }
    }

    public void d(String subtag, String data) {
        if (!enable) {
            return;
        }

        if (listener != null) {
            listener.d(tagFor(subtag), data);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + data);
        }
    }

    public void i(String subtag, String data) {
        if (!enable) {
            return;
        }

        if (listener != null) {
            listener.i(tagFor(subtag), data);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + data);
        }
    }

    public void e(String subtag, String data) {
        if (!enable) {
            return;
        }

        if (listener != null) {
            listener.e(tagFor(subtag), data);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + data);
        }
    }


    public void e(String subtag, Throwable exception) {
        if (!enable) {
            return;
        }

        if (listener != null) {
            // The sink gets an empty message together with the exception itself, while the console
            // path prints the stack trace text.
            listener.e(tagFor(subtag), "", exception);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + stackTraceOf(exception));
        }
    }

    public void e(String subtag, String data, Throwable exception) {
        if (!enable) {
            return;
        }

        if (listener != null) {
            listener.e(tagFor(subtag), data, exception);
        } else {
            System.out.println("[" + tagFor(subtag) + "]" + data + stackTraceOf(exception));
        }
    }

    private String stackTraceOf(Throwable exception) {
        try {
            // Puts a newline before and after the exception's toString, then adds one line per
            // frame; if anything throws, for example on a null exception, the placeholder text is
            // returned instead.
            String callstack = "\n" + exception + "\n";
            StackTraceElement tele[] = exception.getStackTrace();
            for (final StackTraceElement e : tele) {
                callstack += e.toString() + "\n";
            }
            return callstack;
        } catch (Exception eee) {
            return "<callStackException>";
        }
    }

    public interface LogSink {
        public void d(String tag, String data);

        public void i(String tag, String data);

        public void e(String tag, String data);

        public void e(String tag, String data, Throwable exception);

    }
}
