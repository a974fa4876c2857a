package com.fennovik.android1.common.api;

import com.fennovik.android1.common.utils.ErrorUtil;

import rxhttp.wrapper.exception.ResponseException;

/**
 * A request's error as the callbacks see it: the server's code and msg when it answered with a code
 * other than 200, else -1 and the network-failure text.
 */
public class ErrorInfo {

    private final int errorCode;
    private final String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof ResponseException) {
            errorCode = ((ResponseException) throwable).getCode();
            errorMsg = throwable.getMessage();
        } else {
            errorCode = -1;
            errorMsg = ErrorUtil.orDefaultMessage(null);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
