package rxhttp;

import okhttp3.Dns;
import okhttp3.Interceptor;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Stand-in for the global settings of the app's RxHttp fork (not served): the hooks the app
 * installs at start-up (interceptor, DNS, URL signature, server clock, single-sign-on handler)
 * and the callback types it implements. RxHttp reads them when it builds and runs a request.
 */
public final class DefaultConfig {

    /** Gives the base URL that relative request URLs are resolved against. */
    public interface DefaultDomain {
        String getBaseURL();
    }

    /** Told the code and msg of every response whose code is not 200, on the network thread. */
    public interface ResponseCodeListener {
        void onResult(int code, String msg);
    }

    /** The server's clock, used for the timestamp of signed requests. */
    public interface CurrentServerTime {
        long getCurrentServerTime();
    }

    static Interceptor interceptor;
    static Dns dns;
    static ISignature signature;
    static SSOHandle ssoHandle;
    static CurrentServerTime serverTime;

    private DefaultConfig() {
    }

    /** Turns the log of LogUtil on or off. */
    public static void u(boolean log) {
        LogUtil.enabled = log;
    }

    /** Adds an OkHttp interceptor to every request. */
    public static void t(Interceptor i) {
        interceptor = i;
        RxHttp.client = null;
    }

    /** Signs each request's full URL (CDN signature). */
    public static void v(ISignature s) {
        signature = s;
    }

    public static void q(CurrentServerTime time) {
        serverTime = time;
    }

    /** Gets the body of every response whose code is not 200. */
    public static void w(SSOHandle handle) {
        ssoHandle = handle;
    }

    /** Resolves host names for every request. */
    public static void r(Dns d) {
        dns = d;
        RxHttp.client = null;
    }

    public static long currentTime() {
        return serverTime != null ? serverTime.getCurrentServerTime() : System.currentTimeMillis();
    }
}
