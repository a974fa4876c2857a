package rxhttp.wrapper.exception;

import java.io.IOException;

/**
 * Error of the RxHttp stand-in (the app's fork is not served) for a response that is not a
 * success: the server's code and msg, or the HTTP status and its message.
 */
public class ResponseException extends IOException {

    private final int code;

    public ResponseException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
