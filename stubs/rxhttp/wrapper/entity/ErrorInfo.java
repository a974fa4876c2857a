package rxhttp.wrapper.entity;

import rxhttp.wrapper.exception.ResponseException;

/**
 * Stand-in for the error entity of the app's RxHttp fork (not served): the code and message of a
 * request's error; the server's code and msg for a ResponseException, else -1 and the message.
 */
public class ErrorInfo {

    private final int code;
    private final String msg;

    public ErrorInfo(Throwable throwable) {
        code = throwable instanceof ResponseException ? ((ResponseException) throwable).getCode() : -1;
        msg = throwable.getMessage();
    }

    public int a() {
        return code;
    }

    public String b() {
        return msg;
    }
}
