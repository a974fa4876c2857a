package rxhttp.wrapper.parse;

/**
 * Stand-in for the parser type of the app's RxHttp fork (not served): turns a response body into
 * the value that RxHttp.p emits.
 */
public interface Parser<T> {
    T parse(String body) throws Exception;
}
