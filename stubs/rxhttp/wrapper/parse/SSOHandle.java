package rxhttp.wrapper.parse;

/**
 * Stand-in for the single-sign-on hook of the app's RxHttp fork (not served): gets the body of
 * every response whose code is not 200 (the app logs out on 9530).
 */
public interface SSOHandle {
    void onHandler(String requestBodyJson);
}
