package rxhttp.wrapper.utils;

import android.util.Log;

/** Stand-in for the log helper of the app's RxHttp fork (not served); DefaultConfig.u switches it. */
public final class LogUtil {

    public static volatile boolean enabled = true;

    private LogUtil() {
    }

    public static void b(String msg) {
        if (enabled) {
            Log.d("RxHttp", msg);
        }
    }
}
