package rxhttp.wrapper.interceptor;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rxhttp.DefaultConfig;

/**
 * Stand-in for the parameter signature of the app's RxHttp fork (not served): the headers that
 * sign a parameter text, a timestamp from the server clock and the MD5 of text and timestamp.
 */
public final class ParamsSignature {

    private ParamsSignature() {
    }

    public static Map<String, String> b(String params) {
        String timestamp = String.valueOf(DefaultConfig.currentTime());
        Map<String, String> sign = new LinkedHashMap<>();
        sign.put("timestamp", timestamp);
        sign.put("sign", DigestUtils.md5Hex(params + timestamp));
        return sign;
    }
}
