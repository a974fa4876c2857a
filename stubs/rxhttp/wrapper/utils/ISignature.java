package rxhttp.wrapper.utils;

import java.util.Map;

/**
 * Stand-in for the URL signature hook of the app's RxHttp fork (not served): given a request's
 * full URL, its query parameters and the MD5 of its parameters, returns the URL to request.
 */
public interface ISignature {
    String signature(String fullURL, Map<String, String> queryMap, String md5Params);
}
