// Stand-in for the scorenet Logan log library: every call writes one line to logcat under the
// given tag (or "Logan"), at the level its name suggests. p(debug, level, tags) is the set-up
// call: once it turns debug off, only warnings and errors are written.
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public class Logan {
    private static final String TAG = "Logan";
    private static boolean sDebug = true;

    private static void out(int priority, String tag, Object msg) {
        if (sDebug || priority >= Log.WARN) {
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void p(boolean debug, int level, String[] tags) {
        sDebug = debug;
    }

    public static void log(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void debug(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void logValue(String name, Object value) {
        out(Log.INFO, TAG, name + "=" + value);
    }

    public static void logTagged(String tag, String name, Object value) {
        out(Log.INFO, tag, name + "=" + value);
    }

    public static void logObject(String name, Object value) {
        out(Log.INFO, TAG, name + "=" + value);
    }

    public static void logVerbose(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void logTrace(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void write(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    /** Each "{}" in the format takes the next argument. */
    public static void writeFormat(String tag, String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        out(Log.INFO, tag, sb.append(format.substring(from)));
    }

    public static void record(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void print(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void a(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void b(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void B(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void c(String tag, String step, Object msg) {
        out(Log.INFO, tag, step + ": " + msg);
    }

    public static void f(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void k(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void v(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void z(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void t(Object msg) {
        out(Log.VERBOSE, TAG, msg);
    }

    public static void w(Object msg) {
        out(Log.WARN, TAG, msg);
    }

    public static void A(Object msg) {
        out(Log.WARN, TAG, msg);
    }

    public static void e(Object msg) {
        out(Log.ERROR, TAG, msg);
    }

    public static void g(String tag, String msg, Throwable error) {
        out(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(error));
    }
}
